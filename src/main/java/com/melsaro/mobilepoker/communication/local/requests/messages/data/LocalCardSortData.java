/*
 * Immutable carrier of one CardSortType for the card-sort request. It holds only the value given
 * to the constructor, which may be null because nothing checks it.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;

import java.io.Serializable;

/**
 * The order in which the player wants their cards sorted.
 */
public class LocalCardSortData extends BaseObject implements Serializable {

    private final CardSortType cardSortType;

    public LocalCardSortData(CardSortType cardSortType) {
        this.cardSortType = cardSortType;
    }

    public CardSortType getCardSortType() {
        return cardSortType;
    }
}
