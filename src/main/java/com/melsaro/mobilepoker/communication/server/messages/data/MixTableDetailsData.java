package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The rotation of a mixed table (variant 100): its games in play order, and how many hands each
 * game lasts.
 */
public class MixTableDetailsData implements Serializable {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("RotateEvery")
    private int rotateEvery;

    @JsonProperty("Tables")
    private List<MixTableGameVariantData> tables;

    public int getTableId() {
        return tableId;
    }

    public int getRotateEvery() {
        return rotateEvery;
    }

    public List<MixTableGameVariantData> getTables() {
        return tables;
    }
}
