package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * The reply to a dealer tip, codes 1224 TIP_UPGRADE_RESPONSE and 1225 TIP_CHANGE_RESPONSE: the
 * tip is paid from the chips on the table, so the reply carries the player's new stack.
 */
public class TipResponseData implements Serializable {

    private int idTable;
    private int idPlayer;
    private long playerBalance;

    /**
     * Reads IdTable, IdPlayer and Value (the player's chips on the table after the tip).
     */
    public static TipResponseData getInstance(ServerMessageData data) {
        TipResponseData result = new TipResponseData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        result.playerBalance = data.getValue();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getPlayerBalance() {
        return playerBalance;
    }
}
