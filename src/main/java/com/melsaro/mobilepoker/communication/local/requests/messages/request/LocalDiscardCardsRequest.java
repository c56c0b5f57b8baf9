/*
 * Builds the LOCAL_DISCARD_CARDS_MESSAGE request from a table id alone.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDataTableId;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Discards the cards the user marked at a draw-game table.
 */
public class LocalDiscardCardsRequest extends LocalMessageRequest {

    /**
     * Private, so create is the only way to build one.
     */
    private LocalDiscardCardsRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Only the table id travels, as a LocalDataTableId. Which cards are discarded is not part of
     * the request.
     */
    public static LocalMessageRequest create(int tableId) {
        return new LocalDiscardCardsRequest(LocalRequestType.LOCAL_DISCARD_CARDS_MESSAGE, new LocalDataTableId(tableId));
    }
}
