/*
 * Carries one ring table lobby change decoded from the data key. The payload is a single
 * LiveLobbyRingData object, not a list, and getData returns it unchanged.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;

/**
 * "LiveLobbyRing": a live lobby change of one ring table.
 */
public class LiveLobbyRingResponse extends MessageResponse {

    @JsonProperty("data")
    private LiveLobbyRingData data;

    public LiveLobbyRingData getData() {
        return data;
    }
}
