/*
 * Builds the request that opens one table by id. The factory is the only entry point, and the
 * constructor sets the JOIN_TABLE code.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Opens a table: the server starts sending its game messages.
 */
public class JoinTableRequest extends MessageRequest {

    /**
     * Sent as IdTable. LeaveTableRequest uses the same key, so the message code alone tells an
     * open from a close.
     */
    @JsonProperty("IdTable")
    private final int tableId;

    private JoinTableRequest(int tableId) {
        super(RequestType.JOIN_TABLE.getValue());
        this.tableId = tableId;
    }

    public static MessageRequest create(int tableId) {
        return new JoinTableRequest(tableId);
    }
}
