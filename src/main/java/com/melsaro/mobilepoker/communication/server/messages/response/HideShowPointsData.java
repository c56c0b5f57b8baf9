package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Whether the loyalty points balance of one currency is hidden ("HideShowPoints"). Points are
 * shown for a currency with no entry.
 */
public class HideShowPointsData implements Serializable {

    @JsonProperty("CurrencyId")
    private int currencyId;

    @JsonProperty("Hide")
    private boolean hide;

    public int getCurrencyId() {
        return currencyId;
    }

    public boolean isHide() {
        return hide;
    }
}
