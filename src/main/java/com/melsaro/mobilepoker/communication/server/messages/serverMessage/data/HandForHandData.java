package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Hand-for-hand play started or stopped on a tournament table (HAND_FOR_HAND): Value is non-zero
 * while it is on.
 */
public class HandForHandData extends BaseObject implements Serializable {
    private int tableId;
    private boolean handForHandEnabled;

    public static HandForHandData getInstance(ServerMessageData data) {
        HandForHandData result = new HandForHandData();
        result.tableId = data.getIdTable();
        result.handForHandEnabled = data.getValue() != 0;
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public boolean isHandForHandEnabled() {
        return handForHandEnabled;
    }
}
