/*
 * Builds the hand-history request in two shapes. The no-argument factory leaves the hand number
 * null and asks for recent hands. The long overload fills it and asks for a single hand.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the player's recent hands, or for one hand by its number.
 */
public class HandHistoryRequest extends MessageRequest {

    /**
     * Boxed Long so it can hold null. NON_NULL then leaves the HandNumber key out of the JSON
     * entirely, and that missing key is what tells the two request shapes apart.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("HandNumber")
    private final Long handNumber;

    private HandHistoryRequest(Long handNumber) {
        super(RequestType.HAND_HISTORY.getValue());
        this.handNumber = handNumber;
    }

    public static MessageRequest create() {
        return new HandHistoryRequest(null);
    }

    /**
     * The long autoboxes into the Long field, so every value, 0 included, is written as
     * HandNumber.
     */
    public static MessageRequest create(long handNumber) {
        return new HandHistoryRequest(handNumber);
    }
}
