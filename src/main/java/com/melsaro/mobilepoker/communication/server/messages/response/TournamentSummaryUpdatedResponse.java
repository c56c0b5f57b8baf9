package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

/**
 * "TournamentSummaryUpdated": a new summary of a tournament the lobby already lists.
 */
public class TournamentSummaryUpdatedResponse extends MessageResponse {

    @JsonProperty("data")
    private TournamentSummaries data;

    public TournamentSummaries getData() {
        return data;
    }
}
