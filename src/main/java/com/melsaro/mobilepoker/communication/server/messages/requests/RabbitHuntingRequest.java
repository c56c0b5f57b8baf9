package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks to see the board cards a hand that ended early did not deal.
 */
public class RabbitHuntingRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;

    private RabbitHuntingRequest(int tableId) {
        super(RequestType.RABBIT_HUNTING.getValue());
        this.tableId = tableId;
    }

    public static MessageRequest create(int tableId) {
        return new RabbitHuntingRequest(tableId);
    }
}
