/*
 * Copies the table id and a straddle flag out of a generic server message into a holder.
 * getInstance is the only code that sets the fields, and the two getters read them back.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The user's own settings at a table (PLAYER_PRIVATE_DATA): Value is non-zero when the user
 * straddles.
 */
public class PlayerPrivateData extends BaseObject implements Serializable {
    private int tableId;
    private boolean straddleOn;

    public static PlayerPrivateData getInstance(ServerMessageData data) {
        PlayerPrivateData result = new PlayerPrivateData();
        result.tableId = data.getIdTable();
        // Any non-zero Value, negative included, counts as on, and only 0 gives false.
        result.straddleOn = data.getValue() != 0;
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public boolean isStraddleOn() {
        return straddleOn;
    }
}
