/*
 * Turns a spell activation request from the server into the spell variant to offer. getInstance
 * maps the numeric Value through BountySpellVariant.getByValue, and getVariant returns the result.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.PlayerBountySpells;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The server asks the user to use a spell (ACTIVATE_SPELL_REQUEST). Value is the spell's variant.
 */
public class SpellActivatedData extends BaseObject implements Serializable {
    private PlayerBountySpells.BountySpellVariant variant;

    public static SpellActivatedData getInstance(ServerMessageData data) {
        SpellActivatedData result = new SpellActivatedData();
        // The long Value is narrowed to int first; what an unknown code maps to is left to
        // getByValue.
        result.variant = PlayerBountySpells.BountySpellVariant.getByValue((int) data.getValue());
        return result;
    }

    public PlayerBountySpells.BountySpellVariant getVariant() {
        return variant;
    }
}
