package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * One of the player's own cards tapped in a draw game: the table and the card's index in the
 * player's card list.
 */
public class LocalCardSelectedData extends BaseObject implements Serializable {

    private final int tableId;
    private final int cardIndex;

    public LocalCardSelectedData(int tableId, int cardIndex) {
        this.tableId = tableId;
        this.cardIndex = cardIndex;
    }

    public int getTableId() {
        return tableId;
    }

    public int getCardIndex() {
        return cardIndex;
    }
}
