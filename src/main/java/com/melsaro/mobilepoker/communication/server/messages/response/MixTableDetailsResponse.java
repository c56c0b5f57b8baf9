/*
 * Holds the variant details of one mixed table as a single object decoded from data. getData
 * returns null when the server omits that key.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;

/**
 * "MixTablesDetails": the game variants of one mixed table.
 */
public class MixTableDetailsResponse extends MessageResponse {

    @JsonProperty("data")
    private MixTableDetailsData data;

    public MixTableDetailsData getData() {
        return data;
    }
}
