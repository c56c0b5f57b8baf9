package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A bonus ("gift") of the player from "Gifts": amountTotal in currency is released as the player
 * earns points, progress counts in percent, and at 100 the gift can be unlocked with
 * pointsRequired points. type is a GiftType value; data is a type-specific number.
 */
public class GiftData implements Serializable {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("Type")
    private int type;

    @JsonProperty("Currency")
    private int currency;

    @JsonProperty("AmountTotal")
    private int amountTotal;

    @JsonProperty("AmountRemaining")
    private int amountRemaining;

    @JsonProperty("PointsRequired")
    private int pointsRequired;

    @JsonProperty("Progress")
    private int progress;

    @JsonProperty("Data")
    private int data;

    @JsonProperty("Expiration")
    private String expiration;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCurrency() {
        return currency;
    }

    public int getAmountTotal() {
        return amountTotal;
    }

    public int getAmountRemaining() {
        return amountRemaining;
    }

    public int getPointsRequired() {
        return pointsRequired;
    }

    public int getProgress() {
        return progress;
    }

    public int getData() {
        return data;
    }

    public String getExpiration() {
        return expiration;
    }
}
