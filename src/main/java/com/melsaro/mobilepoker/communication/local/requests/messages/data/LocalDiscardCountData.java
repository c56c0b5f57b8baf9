package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * How many cards the player has picked for discarding at a table.
 */
public class LocalDiscardCountData extends BaseObject implements Serializable {

    private final int tableId;
    private final int count;

    public LocalDiscardCountData(int tableId, int count) {
        this.tableId = tableId;
        this.count = count;
    }

    public int getTableId() {
        return tableId;
    }

    public int getCount() {
        return count;
    }
}
