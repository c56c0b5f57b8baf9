/*
 * Explains a refused spell on a table. getInstance reads the table id, then maps Value to a spell
 * variant and Value2 to a SpellError, and the getters read these back. SpellError's own getByValue
 * turns the numeric code into a constant.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A spell activation did not go through (SPELL_ACTIVATION_INFO). Value is the spell's variant and
 * Value2 the reason, as an error code.
 */
public class SpellActivationInfoData extends BaseObject implements Serializable {
    private int tableId;
    private PlayerBountySpells.BountySpellVariant variant;
    private SpellError error;

    public static SpellActivationInfoData getInstance(ServerMessageData data) {
        SpellActivationInfoData result = new SpellActivationInfoData();
        result.tableId = data.getIdTable();
        result.variant = PlayerBountySpells.BountySpellVariant.getByValue((int) data.getValue());
        // Value2 is cut to int before the lookup, and a code such as 9 falls through to OTHER, not
        // null.
        result.error = SpellError.getByValue((int) data.getValue2());
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public PlayerBountySpells.BountySpellVariant getVariant() {
        return variant;
    }

    public SpellError getError() {
        return error;
    }

    /**
     * Why a spell was refused. Codes no constant has are OTHER, so the value is never null.
     */
    public enum SpellError {
        OTHER(0),
        REJECTED_BY_IMMUNITY_SPELL(1),
        REJECTED_BUY_NUMBER_OF_ACTIVE_PLAYERS(2),
        REJECTED_OTHER_PLAYER_REQUESTED_FIRST(3),
        REJECTED_OTHER_PLAYER_ACTIVATED_ROB_A_PLAYER(4),
        REJECTED_OTHER_PLAYER_ACTIVATED_SUDDEN_DEATH(5),
        REJECTED_SAME_SPELL_TYPE_ALREADY_ACTIVATED(6);

        /**
         * Each constant's code on the wire, compared in getByValue; lookups use these codes, so
         * reordering the constants does not change what a code maps to.
         */
        private final int value;

        SpellError(int value) {
            this.value = value;
        }

        /**
         * Scans values() in declaration order; for example, 3 returns
         * REJECTED_OTHER_PLAYER_REQUESTED_FIRST after four checks.
         */
        public static SpellError getByValue(int value) {
            for (SpellError spellError : values()) {
                if (spellError.value == value) {
                    return spellError;
                }
            }
            return OTHER;
        }
    }
}
