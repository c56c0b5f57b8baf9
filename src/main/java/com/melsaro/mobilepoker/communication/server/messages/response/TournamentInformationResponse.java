/*
 * Holds one tournament's details as a single TournamentInformationData decoded from data. This
 * class adds no fields or checks, so whatever the server sends reaches callers of getData as is.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;

/**
 * "TournamentInformation": players, prizes and counters of one tournament.
 */
public class TournamentInformationResponse extends MessageResponse {

    @JsonProperty("data")
    private TournamentInformationData data;

    public TournamentInformationData getData() {
        return data;
    }
}
