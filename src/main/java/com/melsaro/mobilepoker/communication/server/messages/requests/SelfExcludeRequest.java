package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Excludes the player from the site; the server answers SELF_EXCLUDE_RESPONSE and refuses later
 * logins.
 */
public class SelfExcludeRequest extends MessageRequest {

    private SelfExcludeRequest() {
        super(RequestType.SELF_EXCLUDE.getValue());
    }

    public static MessageRequest create() {
        return new SelfExcludeRequest();
    }
}
