/*
 * Lists sit and go tournaments read from the data array. Each entry is a TournamentSummaries, the
 * same element type that the spin and go and tournament list responses use.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

import java.util.List;

/**
 * "SitNGoSummaries": the sit and go list of one GetTables request.
 */
public class SitNGoSummariesResponse extends MessageResponse {

    @JsonProperty("data")
    private List<TournamentSummaries> data;

    public List<TournamentSummaries> getData() {
        return data;
    }
}
