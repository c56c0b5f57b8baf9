/*
 * Holds the lobby's game variant filters as three lists. Jackson fills them from the JSON names on
 * the fields, and there are no setters, so only deserialization sets them.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * The game variants the lobby offers as filters, grouped as hold'em, omaha and the other games.
 */
public class GameFilters extends BaseObject implements Serializable {
    @JsonProperty("HoldemVariants")
    private List<GameVariant> holdemVariants;
    @JsonProperty("OmahaVariants")
    private List<GameVariant> omahaVariants;
    /**
     * The JSON name OtherGameVariants maps to a field named otherGameFilter, so renaming the Java
     * field leaves the wire name unchanged.
     */
    @JsonProperty("OtherGameVariants")
    private List<GameVariant> otherGameFilter;

    public List<GameVariant> getHoldemVariants() {
        return holdemVariants;
    }

    public List<GameVariant> getOmahaVariants() {
        return omahaVariants;
    }

    public List<GameVariant> getOtherGameFilter() {
        return otherGameFilter;
    }
}
