package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A game variant the lobby has tables for, as a Filters.FILTER_VARIANT_* id.
 */
public class GameVariant extends BaseObject implements Serializable {
    @JsonProperty("Variant")
    private int variant;

    public int getVariant() {
        return variant;
    }
}
