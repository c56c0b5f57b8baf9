/*
 * Wraps the LOCAL_JOIN_PLAY_NOW_TABLE type in a LocalMessageRequest; the private constructor
 * leaves create as the sole factory, and the request names no table, so a handler must not read
 * table details from its data.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalJoinPlayNowTableRequest extends LocalMessageRequest {

    private LocalJoinPlayNowTableRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Carries no payload: the service joins a table matching the stored play-now filters.
     */
    public static LocalMessageRequest create() {
        return new LocalJoinPlayNowTableRequest(LocalRequestType.LOCAL_JOIN_PLAY_NOW_TABLE, null);
    }
}
