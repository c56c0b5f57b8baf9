package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Cards and poker hand ranking for the stand-in server. A card is an int 0..51: rank = card / 4 + 2
 * (2..14, ace high), suit = card % 4. A hand score is comparable as a long: the category in the
 * high bits, then the ranks that break ties.
 */
final class HandEvaluator {

    static final int HIGH_CARD = 0;
    static final int PAIR = 1;
    static final int TWO_PAIR = 2;
    static final int THREE_OF_A_KIND = 3;
    static final int STRAIGHT = 4;
    static final int FLUSH = 5;
    static final int FULL_HOUSE = 6;
    static final int FOUR_OF_A_KIND = 7;
    static final int STRAIGHT_FLUSH = 8;

    static final String[] CATEGORY_NAMES = {"High card", "Pair", "Two pair", "Three of a kind", "Straight",
            "Flush", "Full house", "Four of a kind", "Straight flush"};

    /** The best five cards found and their score. */
    static final class Result {
        final long score;
        final int[] cards;

        Result(long score, int[] cards) {
            this.score = score;
            this.cards = cards;
        }

        int category() {
            return (int) (score >> 20);
        }

        String name() {
            return CATEGORY_NAMES[category()];
        }
    }

    private HandEvaluator() {
    }

    static int rank(int card) {
        return card / 4 + 2;
    }

    static int suit(int card) {
        return card % 4;
    }

    /** Hold'em style: the best five of the hole cards and the board together. */
    static Result bestOfAny(List<Integer> hole, List<Integer> board) {
        List<Integer> all = new ArrayList<>(hole);
        all.addAll(board);
        Result best = null;
        for (int[] five : combinations(all, 5)) {
            best = better(best, five);
        }
        return best;
    }

    /** Omaha style: exactly two hole cards and three board cards. */
    static Result bestOmaha(List<Integer> hole, List<Integer> board) {
        Result best = null;
        for (int[] two : combinations(hole, 2)) {
            for (int[] three : combinations(board, 3)) {
                int[] five = {two[0], two[1], three[0], three[1], three[2]};
                best = better(best, five);
            }
        }
        return best;
    }

    private static Result better(Result best, int[] five) {
        long score = score5(five);
        return best == null || score > best.score ? new Result(score, five.clone()) : best;
    }

    static List<int[]> combinations(List<Integer> cards, int k) {
        List<int[]> out = new ArrayList<>();
        int n = cards.size();
        if (k > n) return out;
        int[] idx = new int[k];
        for (int i = 0; i < k; i++) idx[i] = i;
        while (true) {
            int[] c = new int[k];
            for (int i = 0; i < k; i++) c[i] = cards.get(idx[i]);
            out.add(c);
            int i = k - 1;
            while (i >= 0 && idx[i] == n - k + i) i--;
            if (i < 0) return out;
            idx[i]++;
            for (int j = i + 1; j < k; j++) idx[j] = idx[j - 1] + 1;
        }
    }

    /** Scores exactly five cards. */
    static long score5(int[] five) {
        int[] counts = new int[15];
        boolean flush = true;
        for (int c : five) {
            counts[rank(c)]++;
            if (suit(c) != suit(five[0])) flush = false;
        }
        int straightHigh = 0;
        for (int high = 14; high >= 5; high--) {
            boolean run = true;
            for (int r = high; r > high - 5; r--) {
                int rr = r == 1 ? 14 : r;
                if (counts[rr] != 1) {
                    run = false;
                    break;
                }
            }
            if (run) {
                straightHigh = high;
                break;
            }
        }
        // Ranks ordered by (count, rank), highest first: the tie-break order for every category.
        Integer[] order = new Integer[5];
        int n = 0;
        for (int cnt = 4; cnt >= 1; cnt--) {
            for (int r = 14; r >= 2; r--) {
                if (counts[r] == cnt) {
                    for (int i = 0; i < cnt; i++) order[n++] = r;
                }
            }
        }
        int category;
        if (straightHigh > 0 && flush) category = STRAIGHT_FLUSH;
        else if (counts[order[0]] == 4) category = FOUR_OF_A_KIND;
        else if (counts[order[0]] == 3 && counts[order[3]] == 2) category = FULL_HOUSE;
        else if (flush) category = FLUSH;
        else if (straightHigh > 0) category = STRAIGHT;
        else if (counts[order[0]] == 3) category = THREE_OF_A_KIND;
        else if (counts[order[0]] == 2 && counts[order[2]] == 2) category = TWO_PAIR;
        else if (counts[order[0]] == 2) category = PAIR;
        else category = HIGH_CARD;
        long score = (long) category << 20;
        if (category == STRAIGHT || category == STRAIGHT_FLUSH) {
            return score | straightHigh;
        }
        for (int i = 0; i < 5; i++) {
            score |= (long) order[i] << (16 - 4 * i);
        }
        return score;
    }

    /** A shuffled 52-card deck. */
    static List<Integer> shuffledDeck(Random random) {
        List<Integer> deck = new ArrayList<>();
        for (int i = 0; i < 52; i++) deck.add(i);
        Collections.shuffle(deck, random);
        return deck;
    }

    /** A game's name for the lobby, e.g. "No Limit Hold'em". */
    static String describeGame(int variant, int limit) {
        String l = limit == Table.POT_LIMIT ? "Pot Limit" : limit == Table.FIXED_LIMIT ? "Fixed Limit" : "No Limit";
        return l + (variant == Table.OMAHA ? " Omaha" : " Hold'em");
    }
}
