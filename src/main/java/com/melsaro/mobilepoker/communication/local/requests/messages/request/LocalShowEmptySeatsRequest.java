/*
 * Builds a LOCAL_SHOW_EMPTY_SEATS_MESSAGE request with a null data object, so the setting's new
 * value is not part of the request; create is the only factory because the constructor is private.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Redraws the active table after the show-empty-seats setting changed.
 */
public class LocalShowEmptySeatsRequest extends LocalMessageRequest {

    private LocalShowEmptySeatsRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    public static LocalMessageRequest create() {
        return new LocalShowEmptySeatsRequest(LocalRequestType.LOCAL_SHOW_EMPTY_SEATS_MESSAGE, null);
    }
}
