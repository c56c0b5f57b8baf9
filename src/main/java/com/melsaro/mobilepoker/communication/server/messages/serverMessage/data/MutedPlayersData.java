/*
 * Collects the table id and the muted player ids from a MUTED_PLAYERS message; getInstance fills
 * both once.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * All the players the user has muted at a table (MUTED_PLAYERS), as ids in Values.
 */
public class MutedPlayersData extends BaseObject implements Serializable {
    private int tableId;
    private List<Long> playerIds;

    public static MutedPlayersData getInstance(ServerMessageData data) {
        MutedPlayersData result = new MutedPlayersData();
        result.tableId = data.getIdTable();
        // Ids stay as Long, as in the message's Values list, while single player ids elsewhere are
        // int. Compare with longValue, since Long.equals against an Integer is always false.
        result.playerIds = data.getValues();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public List<Long> getPlayerIds() {
        return playerIds;
    }
}
