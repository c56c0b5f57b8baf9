package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * A table to open, by id and type. A seat position of 0 or more also asks to sit there; -1
 * only opens the table.
 */
public class LocalJoinTableData extends BaseObject implements Serializable {

    private final int tableId;
    private final int seatPosition;
    private final TableType tableType;

    public LocalJoinTableData(int tableId, int seatPosition, TableType tableType) {
        this.tableId = tableId;
        this.seatPosition = seatPosition;
        this.tableType = tableType;
    }

    public int getTableId() {
        return tableId;
    }

    public int getSeatPosition() {
        return seatPosition;
    }

    public TableType getTableType() {
        return tableType;
    }

    public boolean shouldTakeASeat() {
        return seatPosition >= 0;
    }
}
