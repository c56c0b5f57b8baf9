/*
 * Serializable payload that names the table to leave and whether the leave is forced.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

public class LocalLeaveTableData extends BaseObject implements Serializable {

    private final int tableId;
    /**
     * Read through isForce and fixed at construction, like the table id.
     */
    private final boolean isForce;

    public LocalLeaveTableData(int tableId, boolean isForce) {
        this.tableId = tableId;
        this.isForce = isForce;
    }

    public int getTableId() {
        return tableId;
    }

    public boolean isForce() {
        return isForce;
    }
}
