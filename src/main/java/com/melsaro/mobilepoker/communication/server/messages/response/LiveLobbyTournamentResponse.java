/*
 * Carries a single tournament's live lobby change. Jackson decodes it into the private data field
 * through its annotation, since the class offers no setter.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;

/**
 * "LiveLobbyTournament": a live lobby change of one tournament.
 */
public class LiveLobbyTournamentResponse extends MessageResponse {

    @JsonProperty("data")
    private LiveLobbyTournamentData data;

    public LiveLobbyTournamentData getData() {
        return data;
    }
}
