package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;

/**
 * "HandReplayData": the events of one hand, played back by HandReplayManager.
 */
public class HandReplayResponse extends MessageResponse {

    @JsonProperty("data")
    private HandReplayData data;

    public HandReplayData getData() {
        return data;
    }
}
