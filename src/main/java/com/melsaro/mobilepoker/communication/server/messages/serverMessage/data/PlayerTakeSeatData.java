package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player took a seat (PLAYER_TAKE_SEAT); PlayerData is the seated player, its rank the seat.
 * Value is the seconds the player has to buy chips.
 */
public class PlayerTakeSeatData extends BaseObject implements Serializable {
    private int idTable;
    private int idPlayer;
    private PlayerData playerData;
    private int secondsToBuyChips;

    public static PlayerTakeSeatData getInstance(ServerMessageData data) {
        PlayerTakeSeatData result = new PlayerTakeSeatData();
        result.idTable = data.getIdTable();
        result.idPlayer = data.getIdPlayer();
        result.playerData = data.getPlayerData();
        result.secondsToBuyChips = (int) data.getValue();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public int getSecondsToBuyChips() {
        return secondsToBuyChips;
    }
}
