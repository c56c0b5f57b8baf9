package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A money prize of a tournament place: its share of the prize pool in percent and the amount.
 */
public class PrizesChipsData implements Serializable {

    @JsonProperty("Percentage")
    private int percentage;

    @JsonProperty("Amount")
    private long amount;

    public int getPercentage() {
        return percentage;
    }

    public long getAmount() {
        return amount;
    }
}
