package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The blind thresholds that split one currency's tables into the stake filter bands: below low is
 * micro, low to medium is low, medium to high is medium, and high and above is high.
 */
public class CurrencyStakesInfo implements Serializable {

    @JsonProperty("CurrencyId")
    private int currencyId;

    @JsonProperty("Low")
    private long low;

    @JsonProperty("Medium")
    private long medium;

    @JsonProperty("High")
    private long high;

    public int getCurrencyId() {
        return currencyId;
    }

    public long getLow() {
        return low;
    }

    public long getMedium() {
        return medium;
    }

    public long getHigh() {
        return high;
    }
}
