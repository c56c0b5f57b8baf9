package com.melsaro.mobilepoker.ui.table.customViews;

/**
 * The kind of chips a player put in front of the seat, as the table events report them. Fold and
 * check move no chips and have their own events.
 */
public enum PlayerBidAction {
    ANTE,
    SMALL_BLIND,
    BIG_BLIND,
    BET,
    CALL,
    RAISE,
    ALL_IN,
    ROCK,
    STRADDLE
}
