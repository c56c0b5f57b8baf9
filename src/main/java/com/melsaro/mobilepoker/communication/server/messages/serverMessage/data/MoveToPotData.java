package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * Bets go into the pots (MOVE_TO_POT), or a pot is split into side pots (POT_SPLIT). Pots is the
 * new pot layout.
 */
public class MoveToPotData extends BaseObject implements Serializable {
    private int idTable;
    private List<PotDetailData> pots;

    public static MoveToPotData getInstance(ServerMessageData data) {
        MoveToPotData result = new MoveToPotData();
        result.idTable = data.getIdTable();
        result.pots = data.getPots();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public List<PotDetailData> getPots() {
        return pots;
    }
}
