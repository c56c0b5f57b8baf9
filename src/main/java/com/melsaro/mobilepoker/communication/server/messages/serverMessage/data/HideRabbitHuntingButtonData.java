/*
 * Wraps the table id from a HIDE_RABBIT_HUNTING_BUTTON message so handlers get a typed object
 * instead of the raw message; getInstance is the only method that writes the field.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The rabbit hunting offer on a table is withdrawn (HIDE_RABBIT_HUNTING_BUTTON).
 */
public class HideRabbitHuntingButtonData extends BaseObject implements Serializable {
    private int tableId;

    /**
     * Reads only IdTable; anything else the raw message carries is dropped.
     */
    public static HideRabbitHuntingButtonData getInstance(ServerMessageData data) {
        HideRabbitHuntingButtonData result = new HideRabbitHuntingButtonData();
        result.tableId = data.getIdTable();
        return result;
    }

    public int getTableId() {
        return tableId;
    }
}
