package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;

import java.io.Serializable;
import java.util.List;

/**
 * One played hand in the hand history list: where and when it was played and the player's hole
 * cards. The hand number requests its replay.
 */
public class HandData implements Serializable {

    @JsonProperty("HandNumber")
    private long handNumber;

    @JsonProperty("Date")
    private String date;

    @JsonProperty("Variant")
    private int variant;

    @JsonProperty("Blind")
    private long blind;

    @JsonProperty("IdTable")
    private int idTable;

    @JsonProperty("Cards")
    private List<CardData> cards;

    public long getHandNumber() {
        return handNumber;
    }

    public String getDate() {
        return date;
    }

    public int getVariant() {
        return variant;
    }

    public long getBlind() {
        return blind;
    }

    public int getIdTable() {
        return idTable;
    }

    public List<CardData> getCards() {
        return cards;
    }
}
