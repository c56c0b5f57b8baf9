/*
 * Copies the table and player ids out of a generic server message into named fields, so listeners
 * read ids instead of raw slots.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player's cards are discarded (CARD_DISCARD).
 */
public class CardDiscardData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;

    /**
     * Reads only the two id slots; no Value slot is used.
     */
    public static CardDiscardData getInstance(ServerMessageData data) {
        CardDiscardData result = new CardDiscardData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }
}
