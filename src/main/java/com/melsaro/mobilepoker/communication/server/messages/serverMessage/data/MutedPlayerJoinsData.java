/*
 * Records which muted player joined which table, copied from IdTable and IdPlayer of the raw
 * server message in getInstance; no method changes the fields afterwards.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player the user muted sat down at a table (MUTED_PLAYER_JOINS).
 */
public class MutedPlayerJoinsData extends BaseObject implements Serializable {
    private int tableId;
    private int playerId;

    public static MutedPlayerJoinsData getInstance(ServerMessageData data) {
        MutedPlayerJoinsData result = new MutedPlayerJoinsData();
        result.tableId = data.getIdTable();
        // No mute flag is stored here; the message type alone says the player is muted.
        result.playerId = data.getIdPlayer();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
