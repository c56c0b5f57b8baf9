/*
 * Immutable request data pairing a player and a table id with a show flag. The one class serves
 * both directions: true shows the folded cards and false hides them again.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Shows (while the player holds their seat) or hides again the cards they folded.
 */
public class LocalPlayerShowFoldedCardsData extends BaseObject implements Serializable {

    private final PlayerData playerData;
    /**
     * True to show and false to hide; read through shouldShow.
     */
    private final boolean show;
    private final int tableId;

    public LocalPlayerShowFoldedCardsData(PlayerData playerData, boolean show, int tableId) {
        this.playerData = playerData;
        this.show = show;
        this.tableId = tableId;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public boolean shouldShow() {
        return show;
    }

    public int getTableId() {
        return tableId;
    }
}
