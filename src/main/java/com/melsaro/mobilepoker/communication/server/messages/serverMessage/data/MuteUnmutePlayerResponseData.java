/*
 * Reduces a mute or unmute answer to the table, the affected player and a success flag.
 * getInstance fills all three once, and the class has no setters.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The answer to muting or unmuting a player's emoticons (MUTE_PLAYER_RESPONSE,
 * UNMUTE_PLAYER_RESPONSE): Value is non-zero when it worked.
 */
public class MuteUnmutePlayerResponseData extends BaseObject implements Serializable {
    private int tableId;
    private int playerId;
    private boolean success;

    public static MuteUnmutePlayerResponseData getInstance(ServerMessageData data) {
        MuteUnmutePlayerResponseData result = new MuteUnmutePlayerResponseData();
        result.tableId = data.getIdTable();
        result.playerId = data.getIdPlayer();
        // Any non-zero Value counts as success, so 1 and -1 both give true and only 0 gives false.
        result.success = data.getValue() != 0;
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public boolean isSuccess() {
        return success;
    }
}
