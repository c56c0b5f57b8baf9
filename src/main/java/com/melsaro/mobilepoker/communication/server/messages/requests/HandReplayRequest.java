/*
 * Builds the replay request for one hand. The factory wraps the private constructor, which sets
 * the HAND_REPLAY code and stores the hand number.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the events of a played hand, to replay it.
 */
public class HandReplayRequest extends MessageRequest {

    /**
     * A primitive long, so HandNumber is always present in the JSON. HandHistoryRequest's number,
     * by contrast, can be left out.
     */
    @JsonProperty("HandNumber")
    private final long handNumber;

    private HandReplayRequest(long handNumber) {
        super(RequestType.HAND_REPLAY.getValue());
        this.handNumber = handNumber;
    }

    public static MessageRequest create(long handNumber) {
        return new HandReplayRequest(handNumber);
    }
}
