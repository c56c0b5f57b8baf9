package com.melsaro.mobilepoker.ui.table.data;

/**
 * How the player's own cards are ordered: as dealt, by rank, or by suit.
 */
public enum CardSortType {
    DEFAULT,
    BY_RANK,
    BY_SUIT
}
