/*
 * Builds a LOCAL_LOGOUT request through create, the only way in because the constructor is
 * private; the result is typed as the base LocalMessageRequest and holds a null data object.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalLogoutRequest extends LocalMessageRequest {

    private LocalLogoutRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Carries no payload: the service only marks the user as logged out.
     */
    public static LocalMessageRequest create() {
        return new LocalLogoutRequest(LocalRequestType.LOCAL_LOGOUT, null);
    }
}
