package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The lobby's online counters (STATS_PLAYER_ONLINE_RESPONSE): Value is the players online and
 * Value2 the tables in play. A new instance holds zeros until the first message.
 */
public class StatsPlayerOnlineData extends BaseObject implements Serializable {
    private long playersOnline;
    private long activeTables;

    public StatsPlayerOnlineData() {
    }

    public static StatsPlayerOnlineData getInstance(ServerMessageData data) {
        StatsPlayerOnlineData result = new StatsPlayerOnlineData();
        result.playersOnline = data.getValue();
        result.activeTables = data.getValue2();
        return result;
    }

    public long getPlayersOnline() {
        return playersOnline;
    }

    public long getActiveTables() {
        return activeTables;
    }
}
