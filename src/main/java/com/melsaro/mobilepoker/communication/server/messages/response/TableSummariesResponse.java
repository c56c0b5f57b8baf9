/*
 * Lists ring tables as RingSummariesData decoded from the data array. An empty array yields an
 * empty list, while a missing key leaves getData returning null.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;

import java.util.List;

/**
 * "TableSummaries": the ring table list of one GetTables request.
 */
public class TableSummariesResponse extends MessageResponse {

    @JsonProperty("data")
    private List<RingSummariesData> data;

    public List<RingSummariesData> getData() {
        return data;
    }
}
