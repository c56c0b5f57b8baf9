package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One game of a mixed table's rotation, with its own limit and stakes.
 */
public class MixTableGameVariantData implements Serializable {

    @JsonProperty("Variant")
    private int variant;

    @JsonProperty("Limit")
    private int limit;

    @JsonProperty("Blind")
    private long blind;

    @JsonProperty("Ante")
    private long ante;

    /**
     * The forced first bet of stud games; 0 for the others.
     */
    @JsonProperty("BringIn")
    private long bringIn;

    public int getVariant() {
        return variant;
    }

    public int getLimit() {
        return limit;
    }

    public long getBlind() {
        return blind;
    }

    public long getAnte() {
        return ante;
    }

    public long getBringIn() {
        return bringIn;
    }
}
