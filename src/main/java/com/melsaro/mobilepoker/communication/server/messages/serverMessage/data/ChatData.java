/*
 * Builds a chat entry from a generic server message by copying its table id, player id, text,
 * sender data and date, then taking the emoticon id from the message's value and the emoticon
 * count from the first entry of its values list. getInstance leaves emoticonInfo null; only its
 * setter fills it.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;
import java.util.List;

public class ChatData implements Serializable {
	private int tableId;
	private String messageText;
	private int playerId;
	private	PlayerData senderData;
	/**
	 * Kept as the string the message carried, without parsing.
	 */
	private String date;
	private int emoticonId;
	private int emoticonCount;

	private EmoticonInfoData emoticonInfo;
	
	public int getTableId() {
		return tableId;
	}
	public String getMessageText() {
		return messageText;
	}
	public int getPlayerId() {
		return playerId;
	}
	public PlayerData getSenderData() {
		return senderData;
	}


	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public void setSenderData(PlayerData senderData) {
		this.senderData = senderData;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public int getEmoticonId() {
		return emoticonId;
	}

	public void setEmoticonId(int emoticonId) {
		this.emoticonId = emoticonId;
	}

	public EmoticonInfoData getEmoticonInfo() {
		return emoticonInfo;
	}

	public void setEmoticonInfo(EmoticonInfoData emoticonInfo) {
		this.emoticonInfo = emoticonInfo;
	}

	public int getEmoticonCount() {
		return emoticonCount;
	}

	public void setEmoticonCount(int emoticonCount) {
		this.emoticonCount = emoticonCount;
	}

	public static ChatData getInstance(ServerMessageData data) {
		final ChatData chatData = new ChatData();
		chatData.setTableId(data.getIdTable());
		chatData.setPlayerId(data.getIdPlayer());
		chatData.setMessageText(data.getText());
		chatData.setSenderData(data.getPlayerData());
		chatData.setDate(data.getDate());
		// The long value is narrowed to int, keeping only its low 32 bits; a value of 7 gives
		// emoticon id 7.
		chatData.setEmoticonId((int) data.getValue());
		final List<Long> values = data.getValues();
		// With a null or empty list the count keeps its default of 0; only the first element is
		// read, so values [3, 9] give a count of 3.
		if ( null != values && !values.isEmpty() ) {
			chatData.setEmoticonCount(values.get(0).intValue());
		}

		return chatData;
	}
}
