/*
 * Wraps a table id and a card index in a LocalCardSelectedData under the LOCAL_CARD_SELECTED type.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSelectedData;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Marks or unmarks one of the user's cards for discarding at a draw-game table.
 */
public class LocalCardSelectedRequest extends LocalMessageRequest {

    /**
     * Private, so the type and the data class can only be paired through create.
     */
    private LocalCardSelectedRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Neither the table id nor the card index is checked here; both are passed on as given.
     */
    public static LocalMessageRequest create(int tableId, int cardIndex) {
        return new LocalCardSelectedRequest(LocalRequestType.LOCAL_CARD_SELECTED, new LocalCardSelectedData(tableId, cardIndex));
    }
}
