/*
 * Captures one player's shown cards from a server message. getInstance copies the table id and the
 * player id and keeps the card list, and getCardDataList hands back the list that getCards
 * returned.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * A player shows their cards (REVEAL_CARD), in Cards.
 */
public class RevealCardData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;
    private List<CardData> cardDataList;

    public static RevealCardData getInstance(ServerMessageData data) {
        RevealCardData result = new RevealCardData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        // The list is stored with no copy and no null check, so whatever getCards returns, null
        // included, is kept as it is.
        result.cardDataList = data.getCards();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public List<CardData> getCardDataList() {
        return cardDataList;
    }
}
