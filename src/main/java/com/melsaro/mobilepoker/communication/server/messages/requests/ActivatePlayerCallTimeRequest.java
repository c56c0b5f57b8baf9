package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Starts the user's call time at a call-time table; the user may leave with the chips once it
 * runs out.
 */
public class ActivatePlayerCallTimeRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;

    private ActivatePlayerCallTimeRequest(int tableId) {
        super(RequestType.ACTIVATE_PLAYER_CALL_TIME.getValue());
        this.tableId = tableId;
    }

    public static MessageRequest create(int tableId) {
        return new ActivatePlayerCallTimeRequest(tableId);
    }
}
