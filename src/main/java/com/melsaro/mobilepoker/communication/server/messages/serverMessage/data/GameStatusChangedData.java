package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * A hand moved to its next stage (GAME_STATUS_CHANGED). Value is the GameStatus value, Cards the
 * board cards dealt for this stage and Cards2 the whole board so far, those included.
 */
public class GameStatusChangedData extends BaseObject implements Serializable {
    private int idTable;
    private GameStatus gameStatus;
    private List<CardData> cardsList;
    private List<CardData> allCardsList;

    public static GameStatusChangedData getInstance(ServerMessageData data) {
        GameStatusChangedData result = new GameStatusChangedData();
        result.idTable = data.getIdTable();
        result.gameStatus = GameStatus.getByValue((int) data.getValue());
        result.cardsList = data.getCards();
        result.allCardsList = data.getCards2();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public GameStatus getGameStatus() {
        return gameStatus;
    }

    public List<CardData> getCardsList() {
        return cardsList;
    }

    public List<CardData> getAllCardsList() {
        return allCardsList;
    }
}
