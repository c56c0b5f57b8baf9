/*
 * Names the rock player of one table. getInstance reads the table and player ids from the server
 * message into this record, and the two getters read them back with no way to change them.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player became the rock of a table (ROCK_PLAYER).
 */
public class RockPlayerData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;

    public static RockPlayerData getInstance(ServerMessageData data) {
        RockPlayerData result = new RockPlayerData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }
}
