package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * The answer to registering for the next Sit &amp; Go (REGISTER_TO_NEXT_SNG_TOURNAMENT_RESPONSE).
 * IdTournament is the tournament joined, -1 when registration failed, and Value its TableType
 * value.
 */
public class PlayAgainRegistrationResponseData extends BaseObject implements Serializable {
    private int tournamentId;
    private TableType tableType;

    public static PlayAgainRegistrationResponseData getInstance(ServerMessageData data) {
        PlayAgainRegistrationResponseData result = new PlayAgainRegistrationResponseData();
        result.tournamentId = data.getIdTournament();
        result.tableType = TableType.getByValue((int) data.getValue());
        return result;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public TableType getTableType() {
        return tableType;
    }
}
