/*
 * Immutable pair of a table id and a table type. Both are fixed in the constructor and returned
 * unchanged by the getters, with no check on the id and none for a null type.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * A tournament whose details screen should open, by id and table type.
 */
public class LocalOpenTableDetailsData extends BaseObject implements Serializable {

    private final int tableId;
    private final TableType tableType;

    public LocalOpenTableDetailsData(int tableId, TableType tableType) {
        this.tableId = tableId;
        this.tableType = tableType;
    }

    public int getTableId() {
        return tableId;
    }

    public TableType getTableType() {
        return tableType;
    }
}
