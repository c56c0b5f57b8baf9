/*
 * Holds the decoded search result of a hand history request. Jackson builds the object under data
 * once, and getData only hands it out.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;

/**
 * "HandHistory": the hands that a hand history request found.
 */
public class HandHistoryResponse extends MessageResponse {

    @JsonProperty("data")
    private HandHistoryData data;

    public HandHistoryData getData() {
        return data;
    }
}
