package com.melsaro.mobilepoker.ui.table.data;

/**
 * How the cards of a hand are laid out and ordered on the table. The setters return this object,
 * so a configuration is built in one chain.
 */
public class CardConfig {

    private boolean enlargeCards;
    private boolean cardsNextToEachOther;
    private boolean shouldSortCards;
    private boolean r2tSmallerCards;
    private boolean notUseSideCards;
    private CardSortType cardSortType = CardSortType.DEFAULT;

    public boolean isEnlargeCards() {
        return enlargeCards;
    }

    public CardConfig setEnlargeCards(boolean enlargeCards) {
        this.enlargeCards = enlargeCards;
        return this;
    }

    public boolean isCardsNextToEachOther() {
        return cardsNextToEachOther;
    }

    public CardConfig setCardsNextToEachOther(boolean cardsNextToEachOther) {
        this.cardsNextToEachOther = cardsNextToEachOther;
        return this;
    }

    public boolean shouldSortCards() {
        return shouldSortCards;
    }

    public CardConfig setShouldSortCards(boolean shouldSortCards) {
        this.shouldSortCards = shouldSortCards;
        return this;
    }

    public CardSortType getCardSortType() {
        return cardSortType;
    }

    public CardConfig setCardSortType(CardSortType cardSortType) {
        this.cardSortType = cardSortType;
        return this;
    }

    /**
     * Board cards are drawn smaller, as when a run-it-twice hand shows two boards.
     */
    public boolean isR2tSmallerCards() {
        return r2tSmallerCards;
    }

    public CardConfig setR2tSmallerCards(boolean r2tSmallerCards) {
        this.r2tSmallerCards = r2tSmallerCards;
        return this;
    }

    /**
     * Hidden cards are drawn as full cards instead of the small side cards.
     */
    public boolean shouldNotUseSideCards() {
        return notUseSideCards;
    }

    public CardConfig setNotUseSideCards(boolean notUseSideCards) {
        this.notUseSideCards = notUseSideCards;
        return this;
    }
}
