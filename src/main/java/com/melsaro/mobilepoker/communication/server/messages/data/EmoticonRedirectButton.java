package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A button of the virtual currency shop that opens a web page instead of buying in the app (skin
 * settings "emoticonRedirectionButtons").
 */
public class EmoticonRedirectButton implements Serializable {

    @JsonProperty("displayValue")
    private String displayValue;

    @JsonProperty("url")
    private String url;

    public String getDisplayValue() {
        return displayValue;
    }

    public String getUrl() {
        return url;
    }
}
