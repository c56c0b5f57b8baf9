/*
 * Copies a pot win from a ServerMessageData entry into a read-only object that only getInstance
 * fills, as the class has no setters or JSON bindings.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player wins a pot (WINNER_BY_FOLD, WINNER_BY_STRONGEST_HAND, WINNER_BY_SPLIT). Value is the
 * amount won and Value2 the player's stack afterwards.
 */
public class WinnerData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;
    private long moneyWin;
    private long balance;

    public static WinnerData getInstance(ServerMessageData data) {
        WinnerData result = new WinnerData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        // Both amounts are copied unchanged; for example, Value 500 and Value2 2500 give moneyWin
        // 500 and a balance of 2500 after the win.
        result.moneyWin = data.getValue();
        result.balance = data.getValue2();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public long getMoneyWin() {
        return moneyWin;
    }

    public long getBalance() {
        return balance;
    }
}
