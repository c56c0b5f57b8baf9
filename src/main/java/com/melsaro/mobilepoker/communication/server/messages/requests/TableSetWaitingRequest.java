/*
 * Builds the waiting-list toggle for one table. The single factory passes the flag and table
 * straight to the private constructor, which sets TABLE_SET_WAITING.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Puts the player on, or takes them off, the waiting list of a full table.
 */
public class TableSetWaitingRequest extends MessageRequest {

    /**
     * A JSON boolean. True asks to join the list and false to leave it, both under the same
     * message code.
     */
    @JsonProperty("Waiting")
    private final boolean waiting;
    @JsonProperty("IdTable")
    private final int tableId;

    private TableSetWaitingRequest(boolean waiting, int tableId) {
        super(RequestType.TABLE_SET_WAITING.getValue());
        this.waiting = waiting;
        this.tableId = tableId;
    }

    public static MessageRequest create(boolean waiting, int tableId) {
        return new TableSetWaitingRequest(waiting, tableId);
    }
}
