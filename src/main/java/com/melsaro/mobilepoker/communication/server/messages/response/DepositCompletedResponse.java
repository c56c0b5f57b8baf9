package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

/**
 * "DepositCompleted": sent when a deposit has gone through. No screen reads its payload, so it is
 * kept as the raw JSON tree.
 */
public class DepositCompletedResponse extends MessageResponse {

    @JsonProperty("data")
    private JsonNode data;

    public JsonNode getData() {
        return data;
    }
}
