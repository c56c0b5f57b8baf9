/*
 * Builds a request typed LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE; the constructor is private, so
 * create is the only way to get one, and callers see it only as a LocalMessageRequest.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalHandReplaySkipNextRequest extends LocalMessageRequest {

    private LocalHandReplaySkipNextRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Carries no data.
     */
    public static LocalMessageRequest create() {
        return new LocalHandReplaySkipNextRequest(LocalRequestType.LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE, null);
    }
}
