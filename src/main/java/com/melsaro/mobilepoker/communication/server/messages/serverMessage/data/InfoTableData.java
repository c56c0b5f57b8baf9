/*
 * Holds only the id of the table a replayed hand was played at. getInstance fills it from IdTable
 * of the raw server message, and it is exposed read-only.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The table of a replayed hand (INFO_TABLE).
 */
public class InfoTableData extends BaseObject implements Serializable {
    private int tableId;

    public static InfoTableData getInstance(ServerMessageData data) {
        InfoTableData result = new InfoTableData();
        result.tableId = data.getIdTable();
        return result;
    }

    public int getTableId() {
        return tableId;
    }
}
