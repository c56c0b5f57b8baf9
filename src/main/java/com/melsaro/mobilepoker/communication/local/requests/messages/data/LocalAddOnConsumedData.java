package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Names the table whose add-on offer was answered, so the offer is dropped.
 */
public class LocalAddOnConsumedData extends BaseObject implements Serializable {

    private final int tableId;

    public LocalAddOnConsumedData(int tableId) {
        this.tableId = tableId;
    }

    public int getTableId() {
        return tableId;
    }
}
