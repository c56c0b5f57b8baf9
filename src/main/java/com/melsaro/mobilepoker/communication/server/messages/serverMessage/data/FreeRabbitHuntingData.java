/*
 * Gives the count of free rabbit hunts left on one table, copied from a generic server message.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * How many free rabbit hunts the player has left on a table (FREE_RABBIT_HUNTING), in Value.
 */
public class FreeRabbitHuntingData extends BaseObject implements Serializable {
    private int tableId;
    private int numberOfFreeRequests;

    /**
     * Value is cast to int. For example, Value 3 on table 12 gives three free hunts left there,
     * and 0 means none are left.
     */
    public static FreeRabbitHuntingData getInstance(ServerMessageData data) {
        FreeRabbitHuntingData result = new FreeRabbitHuntingData();
        result.tableId = data.getIdTable();
        result.numberOfFreeRequests = (int) data.getValue();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getNumberOfFreeRequests() {
        return numberOfFreeRequests;
    }
}
