/*
 * Carries a dealer button move as a table id and a player id, set once in getInstance and read
 * through the getters.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The dealer button moved (DEALER). IdPlayer is the player holding it.
 */
public class DealerData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;

    /**
     * Reads only the two id slots; no Value slot is used.
     */
    public static DealerData getInstance(ServerMessageData data) {
        DealerData result = new DealerData();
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
