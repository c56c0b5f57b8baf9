package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One level of a tournament's blind structure.
 */
public class BlindData implements Serializable {

    @JsonProperty("Period")
    private int period;

    @JsonProperty("Blind")
    private long blind;

    @JsonProperty("Ante")
    private long ante;

    /**
     * Minutes from the tournament start to the start of this level.
     */
    @JsonProperty("PeriodStartMinutes")
    private int periodStartMinutes;

    public int getPeriod() {
        return period;
    }

    public long getBlind() {
        return blind;
    }

    public long getAnte() {
        return ante;
    }

    public int getPeriodStartMinutes() {
        return periodStartMinutes;
    }
}
