package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The player's rakeback rank in one currency ("PlayerLevelStatus"): the current level (an index
 * into the currency's RakebackLevelStructure), the rake paid and rakeback earned, and progress
 * towards the next level in percent.
 */
public class PlayerLevelStatusData implements Serializable {

    @JsonProperty("IdPlayer")
    private int playerId;

    @JsonProperty("Currency")
    private int currencyId;

    @JsonProperty("Level")
    private int level;

    @JsonProperty("TotalRakebackEarned")
    private long totalRakebackEarned;

    @JsonProperty("RakebackPaidAmount")
    private long rakebackPaidAmount;

    /**
     * Rakeback percent of the current level.
     */
    @JsonProperty("RewardPercentage")
    private double rewardPercentage;

    @JsonProperty("RewardPercentageNextLevel")
    private double rewardPercentageNextLevel;

    /**
     * Rake needed to reach the current level.
     */
    @JsonProperty("CurrentLevelAmount")
    private long currentLevelAmount;

    /**
     * Rake needed to reach the next level.
     */
    @JsonProperty("NextLevelAmount")
    private long nextLevelAmount;

    /**
     * Way from the current to the next level, 0 to 100.
     */
    @JsonProperty("Progress")
    private int progress;

    public int getPlayerId() {
        return playerId;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public int getLevel() {
        return level;
    }

    public long getTotalRakebackEarned() {
        return totalRakebackEarned;
    }

    public long getRakebackPaidAmount() {
        return rakebackPaidAmount;
    }

    public double getRewardPercentage() {
        return rewardPercentage;
    }

    public double getRewardPercentageNextLevel() {
        return rewardPercentageNextLevel;
    }

    public long getCurrentLevelAmount() {
        return currentLevelAmount;
    }

    public long getNextLevelAmount() {
        return nextLevelAmount;
    }

    public int getProgress() {
        return progress;
    }
}
