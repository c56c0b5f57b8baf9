/*
 * Holds a decoded blind structure message. Jackson fills the private data field from the JSON key
 * data, and getData returns that object as is.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.BlindInformationData;

/**
 * "BlindInformation": the blind structure of one tournament.
 */
public class BlindInformationResponse extends MessageResponse {

    @JsonProperty("data")
    private BlindInformationData data;

    public BlindInformationData getData() {
        return data;
    }
}
