/*
 * Builds a record of which player must now replace cards at which table. getInstance copies both
 * ids from the generic server message, and nothing else writes the fields, so later changes to the
 * message do not reach it.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * In a draw game, it is a player's turn to replace cards (PLAYER_TURN_CARDS_RETURN_CHANGE).
 */
public class PlayerReplaceCardsTurnChangeData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;

    public static PlayerReplaceCardsTurnChangeData getInstance(ServerMessageData data) {
        PlayerReplaceCardsTurnChangeData result = new PlayerReplaceCardsTurnChangeData();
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
