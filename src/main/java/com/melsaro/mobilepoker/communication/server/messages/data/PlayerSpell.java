package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A spell a player earned in a spell tournament and how far it has been used.
 */
public class PlayerSpell implements Serializable {

    @JsonProperty("Variant")
    private PlayerBountySpells.BountySpellVariant spellVariant;

    @JsonProperty("Status")
    private PlayerBountySpells.SpellStatus status = PlayerBountySpells.SpellStatus.NO_ACTIVATED;

    public PlayerBountySpells.BountySpellVariant getSpellVariant() {
        return spellVariant;
    }

    public PlayerBountySpells.SpellStatus getStatus() {
        return status;
    }
}
