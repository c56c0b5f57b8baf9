/*
 * Records who started rabbit hunting at which table. getInstance copies both ids from the server
 * message and the getters return them; the class has no setters, so the values stay as received.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Someone started rabbit hunting on a table (STARTED_RABBIT_HUNTING).
 */
public class StartedRabbitHuntingData extends BaseObject implements Serializable {
    private int tableId;
    private int idPlayer;

    /**
     * Only IdTable and IdPlayer are read, and every other field of the message is dropped.
     */
    public static StartedRabbitHuntingData getInstance(ServerMessageData data) {
        StartedRabbitHuntingData result = new StartedRabbitHuntingData();
        result.tableId = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    /**
     * The player who started the hunt.
     */
    public int getIdPlayer() {
        return idPlayer;
    }
}
