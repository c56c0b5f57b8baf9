/*
 * Copies a server CardData into an immutable recycler item that keeps only the value, the suit and
 * the discard and rabbit-hunting flags. create numbers the cards by their index, so a card's id is
 * its slot in the hand, not its value. equals and hashCode ignore that id and compare only the
 * four copied fields.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One of the player's cards shown on a recent table. The id is the card's position in the hand.
 */
public class CardUIData extends RecyclerData {

    private final int number;
    private final int suit;
    private final boolean selectedForDiscard;
    private final boolean rabbitHunting;

    /**
     * Every field is read from cardData here, so later changes to that CardData do not reach this
     * item.
     */
    private CardUIData(int position, CardData cardData) {
        super(position);
        this.number = cardData.getNumber();
        this.suit = cardData.getSuit();
        this.selectedForDiscard = cardData.isSelectedForDiscard();
        this.rabbitHunting = cardData.isRabbitHunting();
    }

    /**
     * A null hand gives null.
     */
    public static List<CardUIData> create(List<CardData> cards) {
        // An empty hand gives an empty list, not null.
        if (cards == null) {
            return null;
        }
        List<CardUIData> cardUIData = new ArrayList<>();
        // Ids follow list order: a hand of three cards gets ids 0, 1 and 2.
        for (int i = 0; i < cards.size(); i++) {
            cardUIData.add(new CardUIData(i, cards.get(i)));
        }
        return cardUIData;
    }

    public int getNumber() {
        return number;
    }

    public int getSuit() {
        return suit;
    }

    public boolean isSelectedForDiscard() {
        return selectedForDiscard;
    }

    public boolean isRabbitHunting() {
        return rabbitHunting;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CardUIData that = (CardUIData) o;
        // Two cards in different slots with the same value, suit and flags are equal.
        return number == that.number &&
                suit == that.suit &&
                selectedForDiscard == that.selectedForDiscard &&
                rabbitHunting == that.rabbitHunting;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal cards get equal hashes.
        return Objects.hash(number, suit, selectedForDiscard, rabbitHunting);
    }
}
