/*
 * Builds the register-to-next request from a tournament template id. The factory wraps the private
 * constructor, which uses the REGISTER_TO_NEXT_SNG_TOURNAMENT code.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Registers to the next tournament made from the same template as the one just finished.
 */
public class RegisterToNextTournamentRequest extends MessageRequest {

    /**
     * A long template id, sent as IdTournamentTemplate, not the id of the finished tournament.
     * Tournament ids elsewhere in these requests are ints.
     */
    @JsonProperty("IdTournamentTemplate")
    private final long tournamentTemplateId;

    private RegisterToNextTournamentRequest(long tournamentTemplateId) {
        super(RequestType.REGISTER_TO_NEXT_SNG_TOURNAMENT.getValue());
        this.tournamentTemplateId = tournamentTemplateId;
    }

    public static MessageRequest create(long tournamentTemplateId) {
        return new RegisterToNextTournamentRequest(tournamentTemplateId);
    }
}
