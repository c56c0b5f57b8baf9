/*
 * Turns a generic server message into two named strings for the casino login. They are set once in
 * getInstance and only read after that.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The casino login token (CASINO_AUTH_TOKEN_RESPONSE). Text is the token and Text2 the operator
 * id.
 */
public class CasinoData extends BaseObject implements Serializable {
    private String authToken;
    private String operatorId;

    /**
     * Whatever getText and getText2 return is kept unchanged, including null, with no check or
     * trimming.
     */
    public static CasinoData getInstance(ServerMessageData data) {
        CasinoData result = new CasinoData();
        result.authToken = data.getText();
        result.operatorId = data.getText2();
        return result;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getOperatorId() {
        return operatorId;
    }
}
