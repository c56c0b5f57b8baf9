/*
 * Pairs the table id of a replayed hand with one seated player, both copied from the raw server
 * message in getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player seated in a replayed hand (INFO_PLAYER), in PlayerData; its rank is the seat.
 */
public class InfoPlayerData extends BaseObject implements Serializable {
    private int tableId;
    private PlayerData playerData;

    public static InfoPlayerData getInstance(ServerMessageData data) {
        InfoPlayerData result = new InfoPlayerData();
        result.tableId = data.getIdTable();
        // No separate seat field is kept; the seat comes from getPlayerData().getRank().
        result.playerData = data.getPlayerData();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }
}
