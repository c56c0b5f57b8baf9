/*
 * Reports uncalled chips handed back to one player. getInstance copies the table and player ids
 * plus two amounts from the server message, and the getters read them back.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Uncalled chips go back to a player (RETURN_BACK_MONEY). Value is the chips returned and Value2
 * the player's stack afterwards.
 */
public class ReturnBackMoneyData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;
    private long returnedMoney;
    private long playerBalance;

    public static ReturnBackMoneyData getInstance(ServerMessageData data) {
        ReturnBackMoneyData result = new ReturnBackMoneyData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        result.returnedMoney = data.getValue();
        // The stack is taken as sent, not computed here, so it already includes the returned
        // chips; for example, 300 returned onto 700 arrives as 1000.
        result.playerBalance = data.getValue2();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getReturnedMoney() {
        return returnedMoney;
    }

    public long getPlayerBalance() {
        return playerBalance;
    }
}
