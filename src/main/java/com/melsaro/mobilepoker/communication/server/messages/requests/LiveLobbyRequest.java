/*
 * Builds the lobby subscription message. Two factories fix the flag, so callers never pass a raw
 * number, and both use the SUBSCRIBE_LIVE_LOBBY code.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Starts (1) or stops (0) the live updates of the lobby lists.
 */
public class LiveLobbyRequest extends MessageRequest {

    /**
     * Written as the int 1 or 0, not a JSON boolean. The private constructor is reached only
     * through subscribe() and unsubscribe(), so no other value is ever sent.
     */
    @JsonProperty("Subscribe")
    private final int subscribe;

    private LiveLobbyRequest(int subscribe) {
        super(RequestType.SUBSCRIBE_LIVE_LOBBY.getValue());
        this.subscribe = subscribe;
    }

    public static MessageRequest subscribe() {
        return new LiveLobbyRequest(1);
    }

    public static MessageRequest unsubscribe() {
        return new LiveLobbyRequest(0);
    }
}
