package com.melsaro.mobilepoker.util;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders the user's own cards as the table setting asks.
 */
public class CardSortingUtil {

    /**
     * Highest rank first (ace high); equal ranks by suit.
     */
    private static final Comparator<CardData> BY_RANK = (first, second) -> {
        int byNumber = Integer.compare(second.getNumber(), first.getNumber());
        return byNumber != 0 ? byNumber : Integer.compare(first.getSuit(), second.getSuit());
    };

    /**
     * Cards of one suit together, each suit from the highest rank down.
     */
    private static final Comparator<CardData> BY_SUIT = (first, second) -> {
        int bySuit = Integer.compare(first.getSuit(), second.getSuit());
        return bySuit != 0 ? bySuit : Integer.compare(second.getNumber(), first.getNumber());
    };

    /**
     * Returns a new list in the requested order; DEFAULT keeps the dealt order. The given list is
     * not changed.
     */
    public static List<CardData> sortCards(List<CardData> cards, CardSortType cardSortType) {
        List<CardData> sorted = new ArrayList<>(cards);
        if (cardSortType == CardSortType.BY_RANK) {
            Collections.sort(sorted, BY_RANK);
        } else if (cardSortType == CardSortType.BY_SUIT) {
            Collections.sort(sorted, BY_SUIT);
        }
        return sorted;
    }
}
