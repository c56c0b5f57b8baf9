package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of one pot at showdown (POT_RESULT). Value is the pot's index in the table's pot
 * list; Winners and Losers hold each player's hand in that pot.
 */
public class PotData extends BaseObject implements Serializable {
    private int tableId;
    private int indexPot;
    private List<PlayerHandResultData> winnersResult;
    private List<PlayerHandResultData> losersResult;

    /**
     * A list the message leaves out becomes empty, so callers can walk both lists.
     */
    public static PotData getInstance(ServerMessageData data) {
        PotData result = new PotData();
        result.tableId = data.getIdTable();
        result.indexPot = (int) data.getValue();
        result.winnersResult = data.getWinners() != null ? data.getWinners() : new ArrayList<>();
        result.losersResult = data.getLosers() != null ? data.getLosers() : new ArrayList<>();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getIndexPot() {
        return indexPot;
    }

    public List<PlayerHandResultData> getWinnersResult() {
        return winnersResult;
    }

    public List<PlayerHandResultData> getLosersResult() {
        return losersResult;
    }
}
