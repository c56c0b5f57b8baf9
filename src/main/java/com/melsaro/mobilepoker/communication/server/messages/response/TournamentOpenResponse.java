/*
 * Carries one TournamentSummaries object decoded from the data key, not a list. It is the same
 * type that the tournament list responses hold in their lists.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

/**
 * "TournamentSummary": the summary of one tournament that the player opens.
 */
public class TournamentOpenResponse extends MessageResponse {

    @JsonProperty("data")
    private TournamentSummaries data;

    public TournamentSummaries getData() {
        return data;
    }
}
