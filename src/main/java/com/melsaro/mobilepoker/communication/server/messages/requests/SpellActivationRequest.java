/*
 * Builds a spell-cast message in two shapes. createSpell fills the variant and target.
 * createRotateSeatsSpell fixes the variant to ROTATE_SEATS and fills seat and player instead.
 * Fields left null are dropped from the JSON, so each shape carries only its own keys.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells.BountySpellVariant;

/**
 * Casts a bounty spell. Most spells name their target id; rotate seats names the seat picked
 * and the player who moves there.
 */
public class SpellActivationRequest extends MessageRequest {

    @JsonProperty("Variant")
    private final BountySpellVariant variant;
    /**
     * Null for rotate seats and left out by NON_NULL. For example, createRotateSeatsSpell(3, 42)
     * writes Variant, Seat 3 and IdPlayer 42, with no IdTarget.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("IdTarget")
    private final Integer targetId;
    /**
     * Null in createSpell, so a targeted spell never sends Seat or IdPlayer.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("Seat")
    private final Integer seat;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("IdPlayer")
    private final Integer playerId;

    private SpellActivationRequest(BountySpellVariant variant, Integer targetId, Integer seat, Integer playerId) {
        super(RequestType.SPELL_ACTIVATION.getValue());
        this.variant = variant;
        this.targetId = targetId;
        this.seat = seat;
        this.playerId = playerId;
    }

    /**
     * Any variant can be passed here. The target id is boxed and always written.
     */
    public static MessageRequest createSpell(BountySpellVariant variant, int targetId) {
        return new SpellActivationRequest(variant, targetId, null, null);
    }

    public static MessageRequest createRotateSeatsSpell(int seat, int playerId) {
        return new SpellActivationRequest(BountySpellVariant.ROTATE_SEATS, null, seat, playerId);
    }
}
