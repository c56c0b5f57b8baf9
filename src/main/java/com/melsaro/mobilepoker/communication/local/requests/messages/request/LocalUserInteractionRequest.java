/*
 * Builds a LOCAL_USER_INTERACTION request that carries no payload.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalUserInteractionRequest extends LocalMessageRequest {

    private LocalUserInteractionRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * The data is null, so a handler of this type must act on the type alone and not read the
     * payload.
     */
    public static LocalMessageRequest create() {
        return new LocalUserInteractionRequest(LocalRequestType.LOCAL_USER_INTERACTION, null);
    }
}
