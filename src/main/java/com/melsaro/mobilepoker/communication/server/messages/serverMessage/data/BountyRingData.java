package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A ring-game bounty was awarded or collected (BOUNTY_RING_AWARD, BOUNTY_RING_COLLECT). Value is
 * the player's chips afterwards and Value2 the bounty pot left on the table.
 */
public class BountyRingData extends BaseObject implements Serializable {
    private int tableId;
    private int playerId;
    private long playerMoney;
    private long bountyPot;

    public static BountyRingData getInstance(ServerMessageData data) {
        BountyRingData result = new BountyRingData();
        result.tableId = data.getIdTable();
        result.playerId = data.getIdPlayer();
        result.playerMoney = data.getValue();
        result.bountyPot = data.getValue2();
        return result;
    }

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getPlayerMoney() {
        return playerMoney;
    }

    public long getBountyPot() {
        return bountyPot;
    }
}
