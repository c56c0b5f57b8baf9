/*
 * Holds the settings object decoded from data. getData returns the same instance on every call, so
 * all callers share one SettingsData.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;

/**
 * "Settings": the server's client settings, sent after login.
 */
public class SettingsResponse extends MessageResponse {

    @JsonProperty("data")
    private SettingsData data;

    public SettingsData getData() {
        return data;
    }
}
