package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * The best hand the player holds right now (HAND_STRENGTH; SECOND_HAND_STRENGTH for the second
 * board). Value is the HandType value and Cards the cards making it.
 */
public class HandStrengthData extends BaseObject implements Serializable {
    private int tableId;
    private int handResult;
    private List<CardData> cardDataList;

    public static HandStrengthData getInstance(ServerMessageData data) {
        HandStrengthData result = new HandStrengthData();
        result.tableId = data.getIdTable();
        result.handResult = (int) data.getValue();
        result.cardDataList = data.getCards();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getHandResult() {
        return handResult;
    }

    public List<CardData> getCardDataList() {
        return cardDataList;
    }
}
