/*
 * Builds a LOCAL_RESET_PLAYER_REBUY_DATA request with a null data object, so no table id travels
 * with it and the handler must resolve the active table itself; create is the only factory, the
 * constructor being private.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Forgets the rebuy offer of the active table once the user answered it.
 */
public class LocalResetPlayerRebuyDataRequest extends LocalMessageRequest {

    private LocalResetPlayerRebuyDataRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    public static LocalMessageRequest create() {
        return new LocalResetPlayerRebuyDataRequest(LocalRequestType.LOCAL_RESET_PLAYER_REBUY_DATA, null);
    }
}
