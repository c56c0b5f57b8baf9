package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * A new hand starts on a table (HAND_START, HAND_START_WITH_PLAYERS, HAND_START_WITH_BALANCES).
 * Value is the hand number. The two variants also carry the seated players, with their stacks, in
 * Players; plain HAND_START leaves it null.
 */
public class HandStartData extends BaseObject implements Serializable {
    private int idTable;
    private int handNumber;
    private List<PlayerData> players;

    public static HandStartData getInstance(ServerMessageData data) {
        HandStartData result = new HandStartData();
        result.idTable = data.getIdTable();
        result.handNumber = (int) data.getValue();
        result.players = data.getPlayers();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getHandNumber() {
        return handNumber;
    }

    public List<PlayerData> getPlayers() {
        return players;
    }
}
