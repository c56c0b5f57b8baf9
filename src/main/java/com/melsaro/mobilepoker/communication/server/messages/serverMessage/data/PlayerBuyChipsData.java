/*
 * Maps a PLAYER_BUY_CHIPS message to the table, the buying player and the resulting stack, all
 * copied once in getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player bought chips at a table (PLAYER_BUY_CHIPS). Value is the player's stack afterwards.
 */
public class PlayerBuyChipsData extends BaseObject implements Serializable {
    private int tableId;
    private int playerId;
    private long chips;

    public static PlayerBuyChipsData getInstance(ServerMessageData data) {
        PlayerBuyChipsData result = new PlayerBuyChipsData();
        result.tableId = data.getIdTable();
        result.playerId = data.getIdPlayer();
        // This is the stack after buying, not the amount bought. A player with 500 who buys 1000
        // arrives here as 1500, so callers replace the stack rather than add to it.
        result.chips = data.getValue();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getChips() {
        return chips;
    }
}
