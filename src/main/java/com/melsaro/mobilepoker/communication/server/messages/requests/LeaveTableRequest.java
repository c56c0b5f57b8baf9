/*
 * Builds the request that closes one table by id. The factory wraps the private constructor, which
 * sets the LEAVE_TABLE code.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Closes a table: the player stands up and its game messages stop.
 */
public class LeaveTableRequest extends MessageRequest {

    /**
     * Sent as IdTable. It should match the id used in the JoinTableRequest that opened the table.
     */
    @JsonProperty("IdTable")
    private final int tableId;

    private LeaveTableRequest(int tableId) {
        super(RequestType.LEAVE_TABLE.getValue());
        this.tableId = tableId;
    }

    public static MessageRequest create(int tableId) {
        return new LeaveTableRequest(tableId);
    }
}
