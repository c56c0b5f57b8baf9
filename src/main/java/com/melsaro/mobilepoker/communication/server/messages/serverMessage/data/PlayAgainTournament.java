package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A finished Sit & Go offers its players the next one
 * (ASK_PLAYER_REGISTER_TO_NEXT_SNG_TOURNAMENT). IdTournament is the finished tournament, Value the
 * entry fee of the next one and Value2 its template id.
 */
public class PlayAgainTournament extends BaseObject implements Serializable {
    private int tableId;
    private int playerId;
    private int tournamentId;
    private long entryFee;
    private long templateId;

    public static PlayAgainTournament getInstance(ServerMessageData data) {
        PlayAgainTournament result = new PlayAgainTournament();
        result.tableId = data.getIdTable();
        result.playerId = data.getIdPlayer();
        result.tournamentId = data.getIdTournament();
        result.entryFee = data.getValue();
        result.templateId = data.getValue2();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public long getEntryFee() {
        return entryFee;
    }

    public long getTemplateId() {
        return templateId;
    }
}
