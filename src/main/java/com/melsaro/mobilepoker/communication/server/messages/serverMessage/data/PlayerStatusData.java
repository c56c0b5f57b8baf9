/*
 * Turns a generic server message into a player's new status and stack at one table. getInstance
 * copies the ids, maps the numeric status through PlayerStatus.getByValue and copies the stack,
 * and the getters only read these back.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A seated player's status changed (PLAYER_STATUS). Value is the PlayerStatus value, null for an
 * unknown one, and Value2 the player's stack.
 */
public class PlayerStatusData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;
    private PlayerStatus playerStatus;
    private long chips;

    public static PlayerStatusData getInstance(ServerMessageData data) {
        PlayerStatusData result = new PlayerStatusData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        // Value is a long narrowed to int before the lookup, so only its low 32 bits choose the
        // status.
        result.playerStatus = PlayerStatus.getByValue((int) data.getValue());
        result.chips = data.getValue2();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public PlayerStatus getPlayerStatus() {
        return playerStatus;
    }

    public long getChips() {
        return chips;
    }
}
