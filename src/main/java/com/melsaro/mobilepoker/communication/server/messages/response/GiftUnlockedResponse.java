/*
 * Delivers the single result object of an unlock request, read from the data key. getData yields
 * null if the server sent no data.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;

/**
 * "GiftUnlocked": the answer to a gift unlock request.
 */
public class GiftUnlockedResponse extends MessageResponse {

    @JsonProperty("data")
    private GiftUnlockedData data;

    public GiftUnlockedData getData() {
        return data;
    }
}
