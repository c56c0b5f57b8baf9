package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A refer-a-friend bonus from "RAFBonuses": a friend the player referred, how far the friend is
 * towards the bonus (percent) and what it pays. Currency -1 means every currency. The client
 * also builds these from refer-a-friend gifts, with the gift attached as referrerGift.
 */
public class RAFBonusData implements Serializable {

    @JsonProperty("IdMember")
    private int idMember;

    @JsonProperty("Username")
    private String username;

    @JsonProperty("Currency")
    private int currency;

    @JsonProperty("Progress")
    private int progress;

    @JsonProperty("ExpectedAmount")
    private int expectedAmount;

    @JsonProperty("Unlocked")
    private boolean unlocked;

    @JsonProperty("ReferrerGift")
    private GiftData referrerGift;

    public int getIdMember() {
        return idMember;
    }

    public void setIdMember(int idMember) {
        this.idMember = idMember;
    }

    public String getUsername() {
        return username;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getExpectedAmount() {
        return expectedAmount;
    }

    public void setExpectedAmount(int expectedAmount) {
        this.expectedAmount = expectedAmount;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public GiftData getReferrerGift() {
        return referrerGift;
    }

    public void setReferrerGift(GiftData referrerGift) {
        this.referrerGift = referrerGift;
    }
}
