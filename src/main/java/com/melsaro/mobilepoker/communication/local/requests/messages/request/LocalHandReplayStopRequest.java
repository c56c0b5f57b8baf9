/*
 * Builds a request typed LOCAL_HAND_REPLAY_STOP_MESSAGE; only the static create can construct it,
 * since the constructor is private, and a handler must not expect a data object from it.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalHandReplayStopRequest extends LocalMessageRequest {

    private LocalHandReplayStopRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Carries no data.
     */
    public static LocalMessageRequest create() {
        return new LocalHandReplayStopRequest(LocalRequestType.LOCAL_HAND_REPLAY_STOP_MESSAGE, null);
    }
}
