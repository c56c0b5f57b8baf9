package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;

/**
 * "TableSummary": the summary of one ring table that the player opens.
 */
public class TableOpenResponse extends MessageResponse {

    @JsonProperty("data")
    private RingSummariesData data;

    public RingSummariesData getData() {
        return data;
    }
}
