package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;

/**
 * "SkinsInfo": the settings of the skin the client logged in with.
 */
public class SkinsInfoResponse extends MessageResponse {

    @JsonProperty("data")
    private SkinSettingsData data;

    public SkinSettingsData getData() {
        return data;
    }
}
