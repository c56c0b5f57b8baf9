/*
 * Builds the table-details query. The factory wraps the private constructor, which uses the
 * GET_TABLE_DETAILS code.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the details of a table: its information and the players seated.
 */
public class TableDetailsRequest extends MessageRequest {

    /**
     * Sent as IdTable. It asks once, unlike the live subscription in LiveLobbySelectedRequest.
     */
    @JsonProperty("IdTable")
    private final int tableId;

    private TableDetailsRequest(int tableId) {
        super(RequestType.GET_TABLE_DETAILS.getValue());
        this.tableId = tableId;
    }

    public static MessageRequest create(int tableId) {
        return new TableDetailsRequest(tableId);
    }
}
