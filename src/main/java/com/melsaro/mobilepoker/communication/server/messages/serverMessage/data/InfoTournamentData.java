package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The tournament of a replayed hand (INFO_TOURNAMENT); 0 when the hand was not a tournament hand.
 */
public class InfoTournamentData extends BaseObject implements Serializable {
    private int tournamentId;

    public static InfoTournamentData getInstance(ServerMessageData data) {
        InfoTournamentData result = new InfoTournamentData();
        result.tournamentId = data.getIdTournament();
        return result;
    }

    public int getTournamentId() {
        return tournamentId;
    }
}
