package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The answer to a deposit request (DEPOSIT_INITIATE_RESPONSE). Value is the error code, 0 when the
 * deposit may go on, and Text the payment page to open.
 */
public class DepositInitiateResponseData extends BaseObject implements Serializable {
    private int errorCode;
    private String depositUrl;

    public static DepositInitiateResponseData getInstance(ServerMessageData data) {
        DepositInitiateResponseData result = new DepositInitiateResponseData();
        result.errorCode = (int) data.getValue();
        result.depositUrl = data.getText();
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDepositUrl() {
        return depositUrl;
    }
}
