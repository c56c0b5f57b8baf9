package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * In a draw game, the time to replace cards is over on a table (REPLACE_CARDS_PERIOD_OVER).
 */
public class ReplaceCardsOverData extends BaseObject implements Serializable {
    private int idTable;

    public static ReplaceCardsOverData getInstance(ServerMessageData data) {
        ReplaceCardsOverData result = new ReplaceCardsOverData();
        result.idTable = data.getIdTable();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }
}
