package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;

/**
 * "LiveLobbyRingSelected": live details (seated players) of the ring table the player selected in
 * the lobby.
 */
public class LiveLobbySelectedResponse extends MessageResponse {

    @JsonProperty("data")
    private LiveLobbySelectedData data;

    public LiveLobbySelectedData getData() {
        return data;
    }
}
