package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A tournament is about to start (GAME_START). Value is the seconds until it starts.
 */
public class GameStartData extends BaseObject implements Serializable {
    private int tournamentId;
    private long gameStartTimestamp;

    /**
     * The start is fixed on the device clock when the message is read, as for a break end.
     */
    public static GameStartData getInstance(ServerMessageData data) {
        GameStartData result = new GameStartData();
        result.tournamentId = data.getIdTournament();
        result.gameStartTimestamp = System.currentTimeMillis() + data.getValue() * 1000;
        return result;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public long getGameStartTimestamp() {
        return gameStartTimestamp;
    }
}
