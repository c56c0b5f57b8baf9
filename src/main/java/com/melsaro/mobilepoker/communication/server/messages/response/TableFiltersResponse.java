package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;

/**
 * "TableFilters": the filter values that the lobby offers for one table type.
 */
public class TableFiltersResponse extends MessageResponse {

    @JsonProperty("data")
    private TableFiltersData data;

    public TableFiltersData getData() {
        return data;
    }
}
