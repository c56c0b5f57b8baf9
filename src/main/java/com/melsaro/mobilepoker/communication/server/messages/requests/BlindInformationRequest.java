/*
 * Builds the GET_BLIND_INFORMATION message, which carries only the tournament id under the
 * IdTournament key; the constructor is private, so create is the only way to build one.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the blind structure of a tournament.
 */
public class BlindInformationRequest extends MessageRequest {

    @JsonProperty("IdTournament")
    private final int tournamentId;

    private BlindInformationRequest(int tournamentId) {
        super(RequestType.GET_BLIND_INFORMATION.getValue());
        this.tournamentId = tournamentId;
    }

    public static MessageRequest create(int tournamentId) {
        return new BlindInformationRequest(tournamentId);
    }
}
