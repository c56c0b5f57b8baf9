/*
 * Wraps just the table id from a rabbit hunting offer. getInstance copies it from the server
 * message and getTableId returns it, and no other field of the message is read.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Rabbit hunting is offered on a table (OFFER_RABBIT_HUNTING).
 */
public class RabbitHuntingData extends BaseObject implements Serializable {
    private int tableId;

    public static RabbitHuntingData getInstance(ServerMessageData data) {
        RabbitHuntingData result = new RabbitHuntingData();
        result.tableId = data.getIdTable();
        return result;
    }

    public int getTableId() {
        return tableId;
    }
}
