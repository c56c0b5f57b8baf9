/*
 * Wraps a CardSortType in a LocalCardSortData and tags it LOCAL_CARD_SORT. The request names no
 * table.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;

public class LocalCardSortRequest extends LocalMessageRequest {

    /**
     * Private, so the LOCAL_CARD_SORT type can only be paired with its data through create.
     */
    private LocalCardSortRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    public static LocalMessageRequest create(CardSortType cardSortType) {
        return new LocalCardSortRequest(LocalRequestType.LOCAL_CARD_SORT, new LocalCardSortData(cardSortType));
    }
}
