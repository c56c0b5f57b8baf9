package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A spell was cast at a table: its variant, the player who cast it, the players it named and the
 * chips it moved.
 */
public class SpellExecutedData extends BaseObject implements Serializable {
    @JsonProperty("Variant")
    private PlayerBountySpells.BountySpellVariant variant;
    @JsonProperty("InitiatorPlayer")
    private SpellPlayerData initiatorPlayer;
    @JsonProperty("AffectedPlayers")
    private List<SpellPlayerData> affectedPlayers = new ArrayList<>();
    @JsonProperty("Chips")
    private long chips;

    public PlayerBountySpells.BountySpellVariant getVariant() {
        return variant;
    }

    public SpellPlayerData getInitiatorPlayer() {
        return initiatorPlayer;
    }

    /**
     * Never null: a message without the list gives an empty one.
     */
    public List<SpellPlayerData> getAffectedPlayers() {
        return affectedPlayers != null ? affectedPlayers : new ArrayList<>();
    }

    public long getChips() {
        return chips;
    }
}
