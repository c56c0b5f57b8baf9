/*
 * Builds tournament registration in both directions. register and unregister pass a fixed flag to
 * one private constructor. The TOURNAMENT_REGISTRATION code is the same either way.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Registers to a tournament, or takes the registration back.
 */
public class TournamentRegistrationRequest extends MessageRequest {

    @JsonProperty("IdTournament")
    private final int tournamentId;
    /**
     * A JSON boolean that alone separates joining from withdrawing. For example, unregister(7)
     * writes IdTournament 7 and Register false.
     */
    @JsonProperty("Register")
    private final boolean register;

    private TournamentRegistrationRequest(int tournamentId, boolean register) {
        super(RequestType.TOURNAMENT_REGISTRATION.getValue());
        this.tournamentId = tournamentId;
        this.register = register;
    }

    public static MessageRequest register(int tournamentId) {
        return new TournamentRegistrationRequest(tournamentId, true);
    }

    public static MessageRequest unregister(int tournamentId) {
        return new TournamentRegistrationRequest(tournamentId, false);
    }
}
