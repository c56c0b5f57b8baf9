/*
 * Serializable payload pairing a table id with a flag that says whether a seat change is in
 * progress at that table.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

public class LocalSpellSeatChangeData extends BaseObject implements Serializable {

    private final int tableId;
    /**
     * Set once in the constructor and read through isSeatChangeInProgress.
     */
    private final boolean seatChangeInProgress;

    public LocalSpellSeatChangeData(int tableId, boolean seatChangeInProgress) {
        this.tableId = tableId;
        this.seatChangeInProgress = seatChangeInProgress;
    }

    public int getTableId() {
        return tableId;
    }

    public boolean isSeatChangeInProgress() {
        return seatChangeInProgress;
    }
}
