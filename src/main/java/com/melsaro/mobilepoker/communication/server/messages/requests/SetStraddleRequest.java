package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Turns the user's straddle on or off at a table: with it on, the user posts a straddle when
 * the hand comes to the seat after the big blind.
 */
public class SetStraddleRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    /**
     * 1 on, 0 off.
     */
    @JsonProperty("State")
    private final int state;

    private SetStraddleRequest(int tableId, int state) {
        super(RequestType.SET_STRADDLE.getValue());
        this.tableId = tableId;
        this.state = state;
    }

    public static MessageRequest create(int tableId, boolean straddleOn) {
        return new SetStraddleRequest(tableId, straddleOn ? 1 : 0);
    }
}
