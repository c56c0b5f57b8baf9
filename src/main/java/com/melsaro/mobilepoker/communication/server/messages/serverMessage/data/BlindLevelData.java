/*
 * Holds one tournament's blind level, filled in either of two ways. Jackson fills the four fields
 * from the JSON names on them, or getInstance copies them from the numbered slots of a generic
 * server message.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A tournament's current blind level. It comes with a tournament's summary, and a BLIND_LEVEL
 * message replaces it: Value is the level, Value2 the small blind and Value3 the ante.
 */
public class BlindLevelData extends BaseObject implements Serializable {
    @JsonProperty("IdTournament")
    private int idTournament;
    @JsonProperty("BlindLevel")
    private long blindLevel;
    @JsonProperty("SmallBlindAmount")
    private long smallBlindAmount;
    @JsonProperty("AnteAmount")
    private long anteAmount;

    /**
     * Jackson needs this no-argument constructor to create the object before it sets the annotated
     * fields; getInstance starts from it too.
     */
    public BlindLevelData() {
    }

    /**
     * Slots map by position, e.g. Value 5, Value2 100 and Value3 10 give level 5, a small blind of
     * 100 and an ante of 10.
     */
    public static BlindLevelData getInstance(ServerMessageData data) {
        BlindLevelData result = new BlindLevelData();
        result.idTournament = data.getIdTournament();
        result.blindLevel = data.getValue();
        result.smallBlindAmount = data.getValue2();
        result.anteAmount = data.getValue3();
        return result;
    }

    public int getIdTournament() {
        return idTournament;
    }

    public long getBlindLevel() {
        return blindLevel;
    }

    /**
     * Only level, small blind and ante have setters; the tournament id keeps the value it was read
     * with.
     */
    public void setBlindLevel(long blindLevel) {
        this.blindLevel = blindLevel;
    }

    public long getSmallBlindAmount() {
        return smallBlindAmount;
    }

    public void setSmallBlindAmount(long smallBlindAmount) {
        this.smallBlindAmount = smallBlindAmount;
    }

    public long getAnteAmount() {
        return anteAmount;
    }

    public void setAnteAmount(long anteAmount) {
        this.anteAmount = anteAmount;
    }
}
