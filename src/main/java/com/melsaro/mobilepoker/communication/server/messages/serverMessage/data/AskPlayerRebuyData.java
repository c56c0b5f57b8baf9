package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * A table offers a rebuy (ASK_PLAYER_REBUY). Values lists the ids of the players who may rebuy,
 * and Value is how long the offer runs, in seconds.
 */
public class AskPlayerRebuyData extends BaseObject implements Serializable {
    private int idTable;
    private List<Long> playerIdList;
    private long pauseDuration;

    public static AskPlayerRebuyData getInstance(ServerMessageData data) {
        AskPlayerRebuyData result = new AskPlayerRebuyData();
        result.idTable = data.getIdTable();
        result.playerIdList = data.getValues();
        result.pauseDuration = data.getValue();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public List<Long> getPlayerIdList() {
        return playerIdList;
    }

    public long getPauseDuration() {
        return pauseDuration;
    }
}
