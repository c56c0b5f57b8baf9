package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A tournament player is moved to a table (MTT_TABLE_ASSIGNED). IdTable is the new table and Value
 * the table left, 0 when there was none.
 */
public class MTTTableAssignedData extends BaseObject implements Serializable {
    private int idTournament;
    private int idTable;
    private int idPlayer;
    private int idTableOld;

    public static MTTTableAssignedData getInstance(ServerMessageData data) {
        MTTTableAssignedData result = new MTTTableAssignedData();
        result.idTournament = data.getIdTournament();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        result.idTableOld = (int) data.getValue();
        return result;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public int getIdTableOld() {
        return idTableOld;
    }
}
