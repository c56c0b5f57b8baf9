package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A hand is over on a table (END_OF_HAND). Value is the number of the hand that ended.
 */
public class EndOfHandData extends BaseObject implements Serializable {
    private int idTable;
    private int handNumber;

    public static EndOfHandData getInstance(ServerMessageData data) {
        EndOfHandData result = new EndOfHandData();
        result.idTable = data.getIdTable();
        result.handNumber = (int) data.getValue();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getHandNumber() {
        return handNumber;
    }
}
