/*
 * Holds one deal to one player from a server message. getInstance copies the table id and the
 * player id and keeps the card list it gets from getCards, and the getters return these.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * A player is dealt cards (SEND_CARD_HIDDEN, SEND_ALL_CARDS_TO_PLAYER), in Cards. Cards others may
 * not see come flagged hidden.
 */
public class SendCardHiddenData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;
    private List<CardData> cardList;

    public static SendCardHiddenData getInstance(ServerMessageData data) {
        SendCardHiddenData result = new SendCardHiddenData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        // There is no null check and no copy here: the list is stored exactly as getCards returns
        // it, hidden flags included.
        result.cardList = data.getCards();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public List<CardData> getCardList() {
        return cardList;
    }
}
