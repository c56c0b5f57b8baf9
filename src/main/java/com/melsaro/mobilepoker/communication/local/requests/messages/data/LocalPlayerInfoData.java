/*
 * Immutable carrier of one player-info request, filled in once by the constructor. PlayerData and
 * CurrencyData are stored as the references given, not as copies. None of the six values is
 * checked here, so a null note or player passes through unchanged.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The seated player whose info was asked for, with the note and note colour shown for them,
 * the table currency and the table.
 */
public class LocalPlayerInfoData extends BaseObject implements Serializable {

    /**
     * Set by the caller; nothing in this class compares the player with the user.
     */
    private final boolean me;
    private final PlayerData playerData;
    private final String note;
    /**
     * An id chosen by the caller and kept beside the note text.
     */
    private final int noteColorId;
    private final CurrencyData currencyData;
    private final int tableId;

    public LocalPlayerInfoData(boolean me, PlayerData playerData, String note, int noteColorId, CurrencyData currencyData, int tableId) {
        this.me = me;
        this.playerData = playerData;
        this.note = note;
        this.noteColorId = noteColorId;
        this.currencyData = currencyData;
        this.tableId = tableId;
    }

    public boolean isMe() {
        return me;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public String getNote() {
        return note;
    }

    public int getNoteColorId() {
        return noteColorId;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public int getTableId() {
        return tableId;
    }
}
