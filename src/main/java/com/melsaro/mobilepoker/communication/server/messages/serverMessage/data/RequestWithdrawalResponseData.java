package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The answer to a withdrawal request (REQUEST_WITHDRAWAL_RESPONSE). Value is the error code, 0 on
 * success, Text the payment page to open, Text2 the server's error message and Value2 is non-zero
 * when the page must be opened in a web view. A server ERROR can be turned into one as well.
 */
public class RequestWithdrawalResponseData extends BaseObject implements Serializable {
    private int errorCode;
    private String errorMessage;
    private String url;
    private boolean shouldOpenWebview;

    public RequestWithdrawalResponseData() {
    }

    public static RequestWithdrawalResponseData getInstance(ServerMessageData data) {
        RequestWithdrawalResponseData result = new RequestWithdrawalResponseData();
        result.errorCode = (int) data.getValue();
        result.url = data.getText();
        result.errorMessage = data.getText2();
        result.shouldOpenWebview = data.getValue2() != 0;
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShouldOpenWebview() {
        return shouldOpenWebview;
    }
}
