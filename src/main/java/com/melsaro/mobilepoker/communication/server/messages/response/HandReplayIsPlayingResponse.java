package com.melsaro.mobilepoker.communication.server.messages.response;

import com.melsaro.mobilepoker.communication.server.MessageResponse;

/**
 * Response for hand replay handler Notifies whether the replay is playing
 */
public class HandReplayIsPlayingResponse extends MessageResponse {

    /**
     * Set once at construction, so each response carries one fixed playing state.
     */
    private final boolean isPlaying;

    public HandReplayIsPlayingResponse(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
