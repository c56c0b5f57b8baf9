package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Sent when a mixed table moves on to the next game: the new game's limit and stakes, its place
 * in the rotation and the hand count within it.
 */
public class MixVariantTableData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("Variant")
    private int variant;

    @JsonProperty("Limit")
    private int limit;

    @JsonProperty("Blind")
    private long blind;

    @JsonProperty("Ante")
    private long ante;

    /**
     * Zero-based position of the current game in the rotation.
     */
    @JsonProperty("RotateIndex")
    private int rotateIndex;

    @JsonProperty("RotateEvery")
    private int rotateEvery;

    /**
     * Hands played so far in the current game, counting from 1.
     */
    @JsonProperty("HandNumber")
    private int handNumber;

    public int getTableId() {
        return tableId;
    }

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

    public int getRotateIndex() {
        return rotateIndex;
    }

    public int getRotateEvery() {
        return rotateEvery;
    }

    public int getHandNumber() {
        return handNumber;
    }
}
