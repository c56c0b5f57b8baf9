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
    private int error;

    public static SpellActivationInfoData getInstance(ServerMessageData data) {
        SpellActivationInfoData result = new SpellActivationInfoData();
        result.tableId = data.getIdTable();
        result.variant = PlayerBountySpells.BountySpellVariant.getByValue((int) data.getValue());
        result.error = (int) data.getValue2();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public PlayerBountySpells.BountySpellVariant getVariant() {
        return variant;
    }

    public int getError() {
        return error;
    }
}
