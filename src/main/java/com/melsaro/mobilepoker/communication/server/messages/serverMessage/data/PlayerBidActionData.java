package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player acted (FOLD, BID_ANTE ... BID_ROCK, BID_STRADDLE). Value is the player's bet in this
 * round after the action and Value2 the stack left.
 */
public class PlayerBidActionData extends BaseObject implements Serializable {
    private int tableId;
    private int playerId;
    private long moneyBet;
    private long playerBalance;

    public static PlayerBidActionData getInstance(ServerMessageData data) {
        PlayerBidActionData result = new PlayerBidActionData();
        result.tableId = data.getIdTable();
        result.playerId = data.getIdPlayer();
        result.moneyBet = data.getValue();
        result.playerBalance = data.getValue2();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getMoneyBet() {
        return moneyBet;
    }

    public long getPlayerBalance() {
        return playerBalance;
    }
}
