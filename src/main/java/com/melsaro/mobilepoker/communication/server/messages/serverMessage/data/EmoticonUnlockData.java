/*
 * Turns an emoticon purchase message into the bought emoticon's id and the emotiken balance after
 * the purchase, copied once in getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * An emoticon was bought (EMOTICON_UNLOCK). Value is the emoticon id and Value2 the emotiken
 * balance left.
 */
public class EmoticonUnlockData extends BaseObject implements Serializable {
    private int emoticonId;
    private long newEmotikenBalance;

    /**
     * Value is cast to int for the id, while Value2 stays a long. For example, Value 7 and Value2
     * 250 give emoticon 7 with 250 emotikens left.
     */
    public static EmoticonUnlockData getInstance(ServerMessageData data) {
        EmoticonUnlockData result = new EmoticonUnlockData();
        result.emoticonId = (int) data.getValue();
        result.newEmotikenBalance = data.getValue2();
        return result;
    }

    public int getEmoticonId() {
        return emoticonId;
    }

    public long getNewEmotikenBalance() {
        return newEmotikenBalance;
    }
}
