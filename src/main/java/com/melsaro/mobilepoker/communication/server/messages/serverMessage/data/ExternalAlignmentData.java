package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Whether external alignment is on for the player (EXTERNAL_ALIGNMENT): Value is non-zero when it
 * is.
 */
public class ExternalAlignmentData extends BaseObject implements Serializable {
    private boolean active;

    public static ExternalAlignmentData getInstance(ServerMessageData data) {
        ExternalAlignmentData result = new ExternalAlignmentData();
        result.active = data.getValue() != 0;
        return result;
    }

    public boolean isActive() {
        return active;
    }
}
