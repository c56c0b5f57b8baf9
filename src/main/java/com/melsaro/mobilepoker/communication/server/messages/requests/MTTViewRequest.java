/*
 * Builds the tournament view subscription. Both factories pass straight through to one private
 * constructor, which sets the MTT_VIEW code. The two-argument form leaves the password null.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Starts (1) or stops (0) the updates of a tournament's information, with the password of a
 * private tournament.
 */
public class MTTViewRequest extends MessageRequest {

    @JsonProperty("IdTournament")
    private final int tournamentId;
    /**
     * Passed through as given. Unlike LiveLobbyRequest, no factory here restricts it to 1 or 0, so
     * the caller must supply the right flag.
     */
    @JsonProperty("Subscribe")
    private final int subscribe;
    /**
     * NON_NULL leaves the Password key out when null, so a public tournament request carries only
     * IdTournament and Subscribe.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("Password")
    private final String password;

    private MTTViewRequest(int tournamentId, int subscribe, String password) {
        super(RequestType.MTT_VIEW.getValue());
        this.tournamentId = tournamentId;
        this.subscribe = subscribe;
        this.password = password;
    }

    public static MessageRequest create(int tournamentId, int subscribe) {
        return new MTTViewRequest(tournamentId, subscribe, null);
    }

    /**
     * Passing a null password here yields the same JSON as the two-argument create.
     */
    public static MessageRequest create(int tournamentId, int subscribe, String password) {
        return new MTTViewRequest(tournamentId, subscribe, password);
    }
}
