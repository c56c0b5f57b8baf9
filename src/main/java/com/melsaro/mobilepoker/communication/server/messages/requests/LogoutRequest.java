/*
 * Builds the logout message, which has no payload of its own. The factory wraps the private
 * constructor.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Ends the session on the server.
 */
public class LogoutRequest extends MessageRequest {

    /**
     * Carries no fields, so only the LOGOUT code passed to MessageRequest is sent.
     */
    private LogoutRequest() {
        super(RequestType.LOGOUT.getValue());
    }

    public static MessageRequest create() {
        return new LogoutRequest();
    }
}
