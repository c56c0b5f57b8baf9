/*
 * Converts server ring-table summaries into immutable rows for the lobby list. Money values are
 * formatted through CurrencyData once, at creation, so binding code only reads strings. The
 * private constructor copies each flag and count, and it derives the big blind as twice the blind
 * to turn the seat limits into buy-in amounts. Absent 72 side-game settings are treated as
 * disabled. makeFromRingSummaries is the only way to build instances, and equals and hashCode
 * compare a fixed subset of the fields that leaves out the id.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import com.melsaro.mobilepoker.communication.server.messages.data.CallTimeConfiguration;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SeventyTwoSideGameSettings;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RingUIData extends RecyclerData {
    private final int limit;
    private final int variant;
    private final boolean isAnonymous;
    private final boolean isHiLo;
    private final boolean isFast;
    private final boolean isStraddle;
    private final boolean hasRingBounty;
    private final boolean isDoubleBoard;
    private final boolean isRabbitHunting;
    private final boolean hasJackpot;
    private final boolean isCallTime;
    private final long ante;
    private final CallTimeConfiguration callTimeConfiguration;
    private final int waitingList;
    private final int maxPlayers;
    private final int playerCount;
    /**
     * Whether the current user is seated at this table; binding code passes it on to the row's
     * progress view.
     */
    private final boolean imSitOnTheTable;
    /**
     * averagePotFriendlyValue, stakeTitle, minBuyIn and maxBuyIn hold text already formatted by
     * CurrencyData, not raw amounts.
     */
    private final String averagePotFriendlyValue;
    private final String stakeTitle;
    private final int color;
    private final String name;
    private final boolean isPrivate;
    private final boolean hasPassword;
    private final boolean accessLimited;
    private final String minBuyIn;
    private final String maxBuyIn;
    private final boolean optionDisconnectionProtectionEnabled;
    private final boolean playerAgeRatingEnabled;
    private final boolean playerProfitabilityRatingEnabled;
    private final boolean is72;

    /**
     * Takes a snapshot of the summary at construction. currencyData is used only here, to format
     * the pot, stakes and buy-ins, and is not kept.
     */
    private RingUIData(RingSummariesData ringSummariesData, CurrencyData currencyData) {
        super(ringSummariesData.getId());
        this.limit = ringSummariesData.getLimit();
        this.variant = ringSummariesData.getVariant();
        this.isAnonymous = ringSummariesData.isAnonymous();
        this.isHiLo = ringSummariesData.isHiLo();
        this.isFast = ringSummariesData.isFast();
        this.isStraddle = ringSummariesData.isStraddle();
        this.hasRingBounty = ringSummariesData.hasRingBounty();
        this.isDoubleBoard = ringSummariesData.isDoubleBoard();
        this.isRabbitHunting = ringSummariesData.isRabbitHunting();
        this.hasJackpot = ringSummariesData.hasJackpot();
        this.isCallTime = ringSummariesData.isCallTime();
        this.ante = ringSummariesData.getAnte();
        this.callTimeConfiguration = ringSummariesData.getCallTimeConfiguration();
        this.waitingList = ringSummariesData.getWaitingList();
        this.maxPlayers = ringSummariesData.getMaxPlayers();
        this.playerCount = ringSummariesData.getPlayerCount();
        this.imSitOnTheTable = ringSummariesData.isImSitOnTheTable();
        // The pot is formatted now, so a change in how currency is displayed needs new instances
        // rather than a rebind of existing ones.
        this.averagePotFriendlyValue = currencyData.getUserFriendlyValue(ringSummariesData.getAveragePot());
        this.stakeTitle = currencyData.getStakeTitle(ringSummariesData.getBlind());
        this.color = ringSummariesData.getColor();
        this.name = ringSummariesData.getName();
        this.isPrivate = ringSummariesData.isPrivate();
        this.hasPassword = ringSummariesData.hasPassword();
        this.accessLimited = ringSummariesData.getAccessLimited();
        // Buy-in limits scale with the big blind. With a blind of 50 and a seat minimum of 40, the
        // big blind is 100 and the amount formatted is 40 × 100 = 4000.
        this.minBuyIn = currencyData.getUserFriendlyValue(ringSummariesData.getTakeSeatMin() * getBigBlind(ringSummariesData));
        this.maxBuyIn = currencyData.getUserFriendlyValue(ringSummariesData.getTakeSeatMax() * getBigBlind(ringSummariesData));
        this.optionDisconnectionProtectionEnabled = ringSummariesData.isOptionDisconnectionProtection();
        this.playerAgeRatingEnabled = ringSummariesData.playerAgeRating();
        this.playerProfitabilityRatingEnabled = ringSummariesData.playerProfitabilityRating();
        // Missing 72 side-game settings count as the side game being off, so is72 is assigned on
        // both paths.
        SeventyTwoSideGameSettings seventyTwoSideGameSettings = ringSummariesData.getSeventyTwoSideGameSettings();
        if (seventyTwoSideGameSettings != null) {
            this.is72 = seventyTwoSideGameSettings.isSeventyTwoSideGameEnabled();
        } else {
            this.is72 = false;
        }
    }

    /**
     * The long literal makes the doubling use long arithmetic, so the product is computed as a
     * long even when the blind is an int.
     */
    private long getBigBlind(RingSummariesData ringSummariesData) {
        return ringSummariesData.getBlind() * 2L;
    }

    /**
     * Builds one row per summary, in input order. An empty input yields an empty list, and a null
     * input list throws NullPointerException from the loop. The result is a new ArrayList that the
     * caller may modify.
     */
    public static List<RingUIData> makeFromRingSummaries(List<RingSummariesData> ringSummariesDataList, CurrencyData currencyData) {
        ArrayList<RingUIData> ringUIDataList = new ArrayList<>();
        for (RingSummariesData ringSummariesData : ringSummariesDataList) {
            ringUIDataList.add(new RingUIData(ringSummariesData, currencyData));
        }
        return ringUIDataList;
    }

    public int getLimit() {
        return limit;
    }

    public int getVariant() {
        return variant;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isHiLo() {
        return isHiLo;
    }

    public boolean isFast() {
        return isFast;
    }

    public boolean isStraddle() {
        return isStraddle;
    }

    public boolean hasRingBounty() {
        return hasRingBounty;
    }

    public boolean isDoubleBoard() {
        return isDoubleBoard;
    }

    public boolean isRabbitHunting() {
        return isRabbitHunting;
    }

    public boolean hasJackpot() {
        return hasJackpot;
    }

    public boolean isCallTime() {
        return isCallTime;
    }

    public long getAnte() {
        return ante;
    }

    public CallTimeConfiguration getCallTimeConfiguration() {
        return callTimeConfiguration;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getWaitingList() {
        return waitingList;
    }

    public boolean isImSitOnTheTable() {
        return imSitOnTheTable;
    }

    public String getAveragePotFriendlyValue() {
        return averagePotFriendlyValue;
    }

    public String getStakeTitle() {
        return stakeTitle;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    /**
     * A table counts as protected when any one of the private, password or limited-access flags is
     * set.
     */
    public boolean isProtectedTable() {
        return isPrivate || hasPassword || accessLimited;
    }

    public String getMinBuyIn() {
        return minBuyIn;
    }

    public String getMaxBuyIn() {
        return maxBuyIn;
    }

    public boolean isOptionDisconnectionProtectionEnabled() {
        return optionDisconnectionProtectionEnabled;
    }

    public boolean isPlayerAgeRatingEnabled() {
        return playerAgeRatingEnabled;
    }

    public boolean isPlayerProfitabilityRatingEnabled() {
        return playerProfitabilityRatingEnabled;
    }

    public boolean is72() {
        return is72;
    }

    /**
     * Rows are equal only when they have exactly the same class and all compared fields match. The
     * RecyclerData id, the call-time configuration, the formatted pot and buy-in strings and the
     * 72 flag are not compared, so rows that differ only in those count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof keeps an instance of a subclass from ever
        // equalling a plain RingUIData.
        if (o == null || getClass() != o.getClass()) return false;
        RingUIData that = (RingUIData) o;
        return limit == that.limit  &&
                variant == that.variant  &&
                isAnonymous == that.isAnonymous  &&
                isHiLo == that.isHiLo  &&
                isFast == that.isFast  &&
                isStraddle == that.isStraddle  &&
                hasRingBounty == that.hasRingBounty  &&
                isDoubleBoard == that.isDoubleBoard  &&
                isRabbitHunting == that.isRabbitHunting  &&
                hasJackpot == that.hasJackpot  &&
                isCallTime == that.isCallTime &&
                ante == that.ante &&
                waitingList == that.waitingList &&
                maxPlayers == that.maxPlayers &&
                playerCount == that.playerCount  &&
                imSitOnTheTable == that.imSitOnTheTable  &&
                color == that.color  &&
                isPrivate == that.isPrivate  &&
                hasPassword == that.hasPassword  &&
                accessLimited == that.accessLimited  &&
                Objects.equals(stakeTitle, that.stakeTitle)  &&
                Objects.equals(name, that.name) &&
                optionDisconnectionProtectionEnabled == that.optionDisconnectionProtectionEnabled &&
                playerProfitabilityRatingEnabled == that.playerProfitabilityRatingEnabled &&
                playerAgeRatingEnabled == that.playerAgeRatingEnabled;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal rows get equal hashes; a field
     * added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(limit, variant, isAnonymous, isHiLo, isFast, isStraddle, hasRingBounty, isDoubleBoard, isRabbitHunting, hasJackpot, isCallTime, ante, waitingList, maxPlayers, playerCount, imSitOnTheTable, stakeTitle, color, name, isPrivate, hasPassword, accessLimited, optionDisconnectionProtectionEnabled, playerAgeRatingEnabled, playerProfitabilityRatingEnabled);
    }
}
