/*
 * Describes a player leaving a seat. getInstance copies the table id, the player id and the seat's
 * player object from the raw server message, and the getters return them unchanged.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player left a seat (PLAYER_LEAVE); PlayerData is the seat's player as it was.
 */
public class PlayerLeaveData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;
    private PlayerData playerData;

    public static PlayerLeaveData getInstance(ServerMessageData data) {
        PlayerLeaveData result = new PlayerLeaveData();
        result.idTable = data.getIdTable();
        // The player id is read separately from the message, so it can be used even when
        // getPlayerData returns null.
        result.idPlayer = data.getIdPlayer();
        result.playerData = data.getPlayerData();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }
}
