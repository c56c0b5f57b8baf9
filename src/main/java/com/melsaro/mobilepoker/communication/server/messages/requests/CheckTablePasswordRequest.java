/*
 * Builds the PRIVATE_TABLE_PASSWORD message, in which the id, the typed password and the
 * tournament flag all go out together.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Checks the password of a private table or tournament before it is opened.
 */
public class CheckTablePasswordRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("Password")
    private final String password;
    /**
     * Tells the receiver whether tableId holds a tournament id or a table id, because the same
     * IdTable key carries both kinds.
     */
    @JsonProperty("IsTournament")
    private final boolean tournament;

    private CheckTablePasswordRequest(int tableId, String password, boolean tournament) {
        super(RequestType.PRIVATE_TABLE_PASSWORD.getValue());
        this.tableId = tableId;
        this.password = password;
        this.tournament = tournament;
    }

    public static MessageRequest create(int tableId, String password, boolean tournament) {
        return new CheckTablePasswordRequest(tableId, password, tournament);
    }
}
