/*
 * Builds the LOCAL_CHECK_IF_USER_IS_LOGGED_IN request; the type alone is the message.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalCheckIfUserIsLoggedInRequest extends LocalMessageRequest {

    /**
     * Private, so every instance comes from create and always has null data. Handlers must not
     * read getData expecting an object.
     */
    private LocalCheckIfUserIsLoggedInRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Carries no data.
     */
    public static LocalMessageRequest create() {
        return new LocalCheckIfUserIsLoggedInRequest(LocalRequestType.LOCAL_CHECK_IF_USER_IS_LOGGED_IN, null);
    }
}
