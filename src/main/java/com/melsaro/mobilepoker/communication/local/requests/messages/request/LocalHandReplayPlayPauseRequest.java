/*
 * Builds the LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE request, which carries no data and names no
 * replay or table.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalHandReplayPlayPauseRequest extends LocalMessageRequest {

    /**
     * Private, so create is the only source and getData is always null for this type.
     */
    private LocalHandReplayPlayPauseRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Carries no data.
     */
    public static LocalMessageRequest create() {
        return new LocalHandReplayPlayPauseRequest(LocalRequestType.LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE, null);
    }
}
