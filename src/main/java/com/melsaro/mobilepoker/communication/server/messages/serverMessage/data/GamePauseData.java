package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A tournament goes on a break (GAME_PAUSE). Value is the length of the break in seconds.
 */
public class GamePauseData extends BaseObject implements Serializable {
    private int idTournament;
    private long gamePauseEndTimestamp;

    /**
     * The end of the break is fixed on the device clock when the message is read. For example, a
     * 300 second break read at T ends at T + 300000.
     */
    public static GamePauseData getInstance(ServerMessageData data) {
        GamePauseData result = new GamePauseData();
        result.idTournament = data.getIdTournament();
        result.gamePauseEndTimestamp = System.currentTimeMillis() + data.getValue() * 1000;
        return result;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public long getGamePauseEndTimestamp() {
        return gamePauseEndTimestamp;
    }
}
