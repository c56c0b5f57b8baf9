package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One level of a "fall guys" tournament, where each level plays another game variant and only
 * part of the field moves on to the next.
 */
public class FallGuysLevel implements Serializable {

    @JsonProperty("Variant")
    private int variant;

    public int getVariant() {
        return variant;
    }
}
