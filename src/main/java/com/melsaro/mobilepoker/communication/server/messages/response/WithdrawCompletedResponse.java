package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

/**
 * "WithdrawalCompleted": sent when a withdrawal has been paid out. No screen reads its payload, so
 * it is kept as the raw JSON tree.
 */
public class WithdrawCompletedResponse extends MessageResponse {

    @JsonProperty("data")
    private JsonNode data;

    public JsonNode getData() {
        return data;
    }
}
