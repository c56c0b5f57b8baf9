package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The user will skip the next hand on a table (SKIP_NEXT_HAND), so the big blind option is shown.
 */
public class SkipNextHandData extends BaseObject implements Serializable {
    private int idTable;

    public static SkipNextHandData getInstance(ServerMessageData data) {
        SkipNextHandData result = new SkipNextHandData();
        result.idTable = data.getIdTable();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }
}
