package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * An error, either from the server (ERROR) or raised inside the app with an ErrorType code. From
 * the server, Value is the ErrorType code and Text the server's message; Value2, Value3 and
 * IdTournament carry details some errors need, such as the amounts of a rakeback requirement.
 */
public class ErrorData extends BaseObject implements Serializable {
    private int errorCode;
    private String errorText;
    private long value2;
    private long value3;
    private int idTournament;

    public ErrorData() {
    }

    public static ErrorData getInstance(ServerMessageData data) {
        ErrorData result = new ErrorData();
        result.errorCode = (int) data.getValue();
        result.errorText = data.getText();
        result.value2 = data.getValue2();
        result.value3 = data.getValue3();
        result.idTournament = data.getIdTournament();
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public long getValue2() {
        return value2;
    }

    public long getValue3() {
        return value3;
    }

    public int getIdTournament() {
        return idTournament;
    }
}
