package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * One player's hand in a pot result: the HandType value, the cards making the hand, the kickers
 * that broke a tie and the amount won from the pot.
 */
public class PlayerHandResultData extends BaseObject implements Serializable {
    @JsonProperty("IdPlayer")
    private int idPlayer;
    @JsonProperty("HandResult")
    private int handResult;
    @JsonProperty("Cards")
    private List<CardData> cardDataList;
    @JsonProperty("BreakersCards")
    private List<CardData> breakersCardList;
    @JsonProperty("MoneyWin")
    private long moneyWin;

    public int getIdPlayer() {
        return idPlayer;
    }

    public int getHandResult() {
        return handResult;
    }

    public List<CardData> getCardDataList() {
        return cardDataList;
    }

    public List<CardData> getBreakersCardList() {
        return breakersCardList;
    }

    public long getMoneyWin() {
        return moneyWin;
    }
}
