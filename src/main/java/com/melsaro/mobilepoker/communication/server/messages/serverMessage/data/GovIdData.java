package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The answer to a government id upload (ACCOUNT_SUBMIT_GOV_ID_RESPONSE): Value is non-zero when
 * the document was accepted.
 */
public class GovIdData extends BaseObject implements Serializable {
    private boolean success;

    public static GovIdData getInstance(ServerMessageData data) {
        GovIdData result = new GovIdData();
        result.success = data.getValue() != 0;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
