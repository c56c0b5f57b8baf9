/*
 * Immutable bundle of a table type, a table id and the entered password text, fixed at
 * construction.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * The password the player entered for a private table or tournament, kept with its summary.
 */
public class LocalSetPasswordData extends BaseObject implements Serializable {

    private final TableType tableType;
    /**
     * Identifies the table or tournament within the given type.
     */
    private final int tableId;
    /**
     * Kept exactly as typed, with no trimming here and no check for an empty value.
     */
    private final String password;

    public LocalSetPasswordData(TableType tableType, int tableId, String password) {
        this.tableType = tableType;
        this.tableId = tableId;
        this.password = password;
    }

    public TableType getTableType() {
        return tableType;
    }

    public int getTableId() {
        return tableId;
    }

    public String getPassword() {
        return password;
    }
}
