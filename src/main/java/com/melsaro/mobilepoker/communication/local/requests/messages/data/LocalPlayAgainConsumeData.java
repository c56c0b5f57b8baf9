/*
 * Serializable payload holding the id of the table whose play-again entry is being consumed; it
 * has the same shape as LocalDataTableId.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

public class LocalPlayAgainConsumeData extends BaseObject implements Serializable {

    private final int tableId;

    public LocalPlayAgainConsumeData(int tableId) {
        this.tableId = tableId;
    }

    public int getTableId() {
        return tableId;
    }
}
