package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The 7-2 side game of a ring table: a player who wins a pot with seven-deuce collects a bonus of
 * bigBlindMultiplier big blinds from every other player.
 */
public class SeventyTwoSideGameSettings implements Serializable {

    @JsonProperty("SeventyTwoSideGameEnabled")
    private boolean seventyTwoSideGameEnabled;

    /**
     * Bonus per player in big blinds; it may be fractional, e.g. 2.5.
     */
    @JsonProperty("BigBlindMultiplier")
    private double bigBlindMultiplier;

    /**
     * Only an offsuit seven-deuce counts.
     */
    @JsonProperty("OffsuitOnly")
    private boolean offsuitOnly;

    /**
     * A pot won at showdown pays no bonus.
     */
    @JsonProperty("ExcludeShowdownsWins")
    private boolean excludeShowdownsWins;

    /**
     * A pot won before the flop pays no bonus.
     */
    @JsonProperty("ExcludePreFlopWins")
    private boolean excludePreFlopWins;

    public boolean isSeventyTwoSideGameEnabled() {
        return seventyTwoSideGameEnabled;
    }

    public double getBigBlindMultiplier() {
        return bigBlindMultiplier;
    }

    public boolean isOffsuitOnly() {
        return offsuitOnly;
    }

    public boolean isExcludeShowdownsWins() {
        return excludeShowdownsWins;
    }

    public boolean isExcludePreFlopWins() {
        return excludePreFlopWins;
    }
}
