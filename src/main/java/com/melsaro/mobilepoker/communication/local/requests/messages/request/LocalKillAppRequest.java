/*
 * Builds a LOCAL_KILL_APP request with no data object; the private constructor makes create the
 * only factory, and the result is handed back as the base LocalMessageRequest type.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalKillAppRequest extends LocalMessageRequest {

    private LocalKillAppRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Carries no data.
     */
    public static LocalMessageRequest create() {
        return new LocalKillAppRequest(LocalRequestType.LOCAL_KILL_APP, null);
    }
}
