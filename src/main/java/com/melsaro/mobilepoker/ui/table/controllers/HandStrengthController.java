/*
 * Shows the user's hand strength in two text views, one per board, and builds the wording for a
 * hand from its type and cards. init looks up both views, uses the screen orientation to decide
 * whether ranks are added, and clears them. cardsChanged shows the first strength at once, while
 * secondCardsChanged fills the second but keeps it hidden until showBothHandStrengths. The static
 * getHandTypeText is also used by the pot winner banner; it groups the cards by rank to pick the
 * ranks it names. Null overrides every instance method with an empty one.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The strength of the user's own hand, under the own cards. With run it twice there is a second
 * strength for the second board, shown when the pots are given out. Portrait screens show only
 * the kind of hand, landscape screens the ranks too.
 */
public class HandStrengthController {

    private PokerTextView handStrengthTextView;
    private PokerTextView secondHandStrengthTextView;
    /**
     * True on any landscape orientation; the text then names the ranks through getHandTypeText,
     * otherwise it gives only the hand type's string.
     */
    private boolean fullText;

    public void init(StockActivity stockActivity, ScreenOrientation screenOrientation) {
        handStrengthTextView = stockActivity.findViewById(R.id.myHandStrength);
        secondHandStrengthTextView = stockActivity.findViewById(R.id.mySecondHandStrength);
        fullText = screenOrientation.isAnyLandscape();
        // Must follow the view lookups, since it writes to both views; both start empty and
        // hidden.
        reset();
    }

    public void cardsChanged(HandStrengthData handStrengthData) {
        show(handStrengthTextView, handStrengthData, true);
    }

    /**
     * The second board's strength is kept hidden until showBothHandStrengths.
     */
    public void secondCardsChanged(HandStrengthData handStrengthData) {
        show(secondHandStrengthTextView, handStrengthData, false);
    }

    public void showBothHandStrengths() {
        // An empty text means no second-board strength has been set since the last reset, so the
        // view stays hidden.
        if (secondHandStrengthTextView.length() > 0) {
            secondHandStrengthTextView.setVisibility(View.VISIBLE);
        }
    }

    public void reset() {
        handStrengthTextView.setText("");
        handStrengthTextView.setVisibility(View.GONE);
        secondHandStrengthTextView.setText("");
        secondHandStrengthTextView.setVisibility(View.GONE);
    }

    private void show(PokerTextView textView, HandStrengthData data, boolean visible) {
        // A null data or a hand result that HandType does not know leaves the view's current text
        // and visibility unchanged.
        HandType handType = data == null ? null : HandType.getByValue(data.getHandResult());
        if (handType == null) {
            return;
        }
        Context context = textView.getContext();
        textView.setText(fullText
                ? getHandTypeText(handType, data.getCardDataList(), context)
                : context.getString(getHandTypeName(handType)));
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The hand in words with its ranks, e.g. "Two pairs, A and 7" for A-A-7-7-K, or just the kind
     * of hand when no cards are given.
     */
    public static String getHandTypeText(HandType handType, List<CardData> cards, Context context) {
        String name = context.getString(getHandTypeName(handType));
        if (cards == null || cards.isEmpty()) {
            return name;
        }
        // For example, A-A-7-7-K gives [A,2], [7,2], [K,1], so first is A and second is 7; with a
        // single group, second repeats first.
        List<int[]> groups = groupByRank(cards);
        String first = rankSymbol(groups.get(0)[0]);
        String second = groups.size() > 1 ? rankSymbol(groups.get(1)[0]) : first;
        switch (handType) {
            case TWO_PAIRS:
            case FULL_HOUSE:
                // A full house K-K-K-4-4 groups as [K,3], [4,2], so it reads K and 4, with the
                // three-card rank first.
                return context.getString(R.string.hand_strength_two_ranks, name, first, second);
            case STRAIGHT:
            case STRAIGHT_FLUSH:
                // Uses straightHigh rather than first, because the ace of a wheel would otherwise
                // make it read ace high.
                return context.getString(R.string.hand_strength_high, name, rankSymbol(straightHigh(cards)));
            case FLUSH:
            case HIGH_CARD:
                // All ranks differ here, so first is the highest card.
                return context.getString(R.string.hand_strength_high, name, first);
            case ROYAL_FLUSH:
                return name;
            default:
                // For one pair and three or four of a kind, the largest group comes first, so
                // first is the repeated rank, e.g. 9 for 9-9-9-K-2.
                return context.getString(R.string.hand_strength_one_rank, name, first);
        }
    }

    private static int getHandTypeName(HandType handType) {
        switch (handType) {
            case ONE_PAIR:
                return R.string.hand_type_one_pair;
            case TWO_PAIRS:
                return R.string.hand_type_two_pairs;
            case THREE_OF_A_KIND:
                return R.string.hand_type_three_of_a_kind;
            case STRAIGHT:
                return R.string.hand_type_straight;
            case FLUSH:
                return R.string.hand_type_flush;
            case FULL_HOUSE:
                return R.string.hand_type_full_house;
            case FOUR_OF_A_KIND:
                return R.string.hand_type_four_of_a_kind;
            case STRAIGHT_FLUSH:
                return R.string.hand_type_straight_flush;
            case ROYAL_FLUSH:
                return R.string.hand_type_royal_flush;
            // HIGH_CARD and any other type fall back to the high card name.
            default:
                return R.string.hand_type_high_card;
        }
    }

    /**
     * Pairs of {rank, count}, the most frequent rank first and higher ranks before lower ones.
     */
    private static List<int[]> groupByRank(List<CardData> cards) {
        // Indexed by rank, 2 to 14 with the ace as 14; other numbers are skipped so they cannot
        // index past the array.
        int[] counts = new int[15];
        for (CardData card : cards) {
            if (card.getNumber() >= 2 && card.getNumber() <= 14) {
                counts[card.getNumber()]++;
            }
        }
        List<int[]> groups = new ArrayList<>();
        // Counts run from four down, so a rank that occurs more than four times is never grouped.
        for (int count = 4; count >= 1; count--) {
            for (int rank = 14; rank >= 2; rank--) {
                if (counts[rank] == count) {
                    groups.add(new int[]{rank, count});
                }
            }
        }
        if (groups.isEmpty()) {
            // Reached only when no card has a rank from 2 to 14; it needs a non-empty list, which
            // getHandTypeText ensures.
            groups.add(new int[]{cards.get(0).getNumber(), 1});
        }
        return groups;
    }

    /**
     * The top card of a straight; the wheel (A-2-3-4-5) is five high.
     */
    private static int straightHigh(List<CardData> cards) {
        boolean hasAce = false;
        boolean hasKing = false;
        int high = 0;
        for (CardData card : cards) {
            hasAce |= card.getNumber() == 14;
            hasKing |= card.getNumber() == 13;
            if (card.getNumber() != 14) {
                high = Math.max(high, card.getNumber());
            }
        }
        // The ace counts high only beside a king (10 to A gives 14) or when it is the only rank
        // present. For the wheel A-2-3-4-5 there is no king, so the result is 5.
        return hasAce && (hasKing || high == 0) ? 14 : high;
    }

    private static String rankSymbol(int rank) {
        switch (rank) {
            case 14:
                return "A";
            case 13:
                return "K";
            case 12:
                return "Q";
            case 11:
                return "J";
            default:
                // Ranks 2 to 10 print as their number.
                return String.valueOf(rank);
        }
    }

    /**
     * Shows no hand strength.
     */
    public static class Null extends HandStrengthController {

        @Override
        public void init(StockActivity stockActivity, ScreenOrientation screenOrientation) {
        }

        @Override
        public void cardsChanged(HandStrengthData handStrengthData) {
        }

        @Override
        public void secondCardsChanged(HandStrengthData handStrengthData) {
        }

        @Override
        public void showBothHandStrengths() {
        }

        @Override
        public void reset() {
        }
    }
}
