package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Sets the user's auto-muck preference: with it on, cards that need not be shown are mucked
 * without asking.
 */
public class SetAutoMuckRequest extends MessageRequest {

    /**
     * 1 on, 0 off.
     */
    @JsonProperty("State")
    private final int state;

    private SetAutoMuckRequest(int state) {
        super(RequestType.SET_AUTO_MUCK.getValue());
        this.state = state;
    }

    public static MessageRequest create(boolean autoMuck) {
        return new SetAutoMuckRequest(autoMuck ? 1 : 0);
    }
}
