package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The player may show their cards after the hand (ASK_SHOW_CARD). Value is the seconds left to
 * answer.
 */
public class AskShowCardData extends BaseObject implements Serializable {
    private int tableId;
    private int secondsToAnswer;

    public static AskShowCardData getInstance(ServerMessageData data) {
        AskShowCardData result = new AskShowCardData();
        result.tableId = data.getIdTable();
        result.secondsToAnswer = (int) data.getValue();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getSecondsToAnswer() {
        return secondsToAnswer;
    }
}
