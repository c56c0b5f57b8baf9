/*
 * Copies the add-on fields out of a generic server message into a small typed object. The fields
 * are set only in getInstance, and the class has no setters.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A tournament offers a player an add-on (ASK_PLAYER_ADD_ON). Read from IdTable, IdTournament and
 * IdPlayer.
 */
public class AskPlayerAddOnData extends BaseObject implements Serializable {
    private int idTable;
    private int idTournament;
    private int playerId;

    public static AskPlayerAddOnData getInstance(ServerMessageData data) {
        // Each call makes a new object, so later changes to the ServerMessageData do not reach it.
        // A null argument throws NullPointerException at the first getter call.
        AskPlayerAddOnData result = new AskPlayerAddOnData();
        result.idTable = data.getIdTable();
        result.idTournament = data.getIdTournament();
        result.playerId = data.getIdPlayer();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public int getPlayerId() {
        return playerId;
    }
}
