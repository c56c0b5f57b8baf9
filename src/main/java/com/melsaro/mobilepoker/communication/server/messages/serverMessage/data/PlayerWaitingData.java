/*
 * Records one waiting-list change. getInstance copies the table and player ids from the server
 * message and reduces its numeric Value to a flag, and the getters expose the result with no
 * setters.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player joined or left a table's waiting list (PLAYER_WAITING): Value is non-zero when the
 * player now waits.
 */
public class PlayerWaitingData extends BaseObject implements Serializable {
    private int tableId;
    private int playerId;
    private boolean playerWaiting;

    public static PlayerWaitingData getInstance(ServerMessageData data) {
        PlayerWaitingData result = new PlayerWaitingData();
        result.tableId = data.getIdTable();
        result.playerId = data.getIdPlayer();
        // Any non-zero Value, for example 1 or -1, means waiting, and only 0 means the player left
        // the list.
        result.playerWaiting = data.getValue() != 0;
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public boolean isPlayerWaiting() {
        return playerWaiting;
    }
}
