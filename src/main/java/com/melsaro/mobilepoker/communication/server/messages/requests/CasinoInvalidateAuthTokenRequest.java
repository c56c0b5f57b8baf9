package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Ends the casino session: the token given for it is no longer valid.
 */
public class CasinoInvalidateAuthTokenRequest extends MessageRequest {

    private CasinoInvalidateAuthTokenRequest() {
        super(RequestType.CASINO_INVALIDATE_AUTH_TOKEN.getValue());
    }

    public static MessageRequest create() {
        return new CasinoInvalidateAuthTokenRequest();
    }
}
