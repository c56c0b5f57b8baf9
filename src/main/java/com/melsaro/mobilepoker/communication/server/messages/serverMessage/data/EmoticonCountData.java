package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The free emoticons left on a table (EMOTICON_COUNT). Value is the count and Value2 is non-zero
 * when an extra, paid emoticon may still be sent.
 */
public class EmoticonCountData extends BaseObject implements Serializable {
    private int tableId;
    private int count;
    private boolean canSendExtraEmoticon;

    public static EmoticonCountData getInstance(ServerMessageData data) {
        EmoticonCountData result = new EmoticonCountData();
        result.tableId = data.getIdTable();
        result.count = (int) data.getValue();
        result.canSendExtraEmoticon = data.getValue2() != 0;
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getCount() {
        return count;
    }

    public boolean canSendExtraEmoticon() {
        return canSendExtraEmoticon;
    }
}
