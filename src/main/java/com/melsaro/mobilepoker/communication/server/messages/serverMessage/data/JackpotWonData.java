/*
 * Turns a JACKPOT_WON message into the table, the winning player and the amount. getInstance
 * copies all three once, and they are exposed read-only through getters.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player won the jackpot at a table (JACKPOT_WON). Value is the amount won.
 */
public class JackpotWonData extends BaseObject implements Serializable {
    private int tableId;
    private int playerId;
    private long amount;

    public static JackpotWonData getInstance(ServerMessageData data) {
        JackpotWonData result = new JackpotWonData();
        result.tableId = data.getIdTable();
        result.playerId = data.getIdPlayer();
        // Value is a long, so the amount needs no cast, unlike the int ids; a large jackpot is
        // kept whole.
        result.amount = data.getValue();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getAmount() {
        return amount;
    }
}
