package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The skin's own name and description of one spell variant (settings "BountySpellDescriptions"),
 * shown instead of the app's default texts.
 */
public class BountySpellDescriptionModel implements Serializable {

    @JsonProperty("Variant")
    private PlayerBountySpells.BountySpellVariant variant;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("Description")
    private String description;

    public PlayerBountySpells.BountySpellVariant getVariant() {
        return variant;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
