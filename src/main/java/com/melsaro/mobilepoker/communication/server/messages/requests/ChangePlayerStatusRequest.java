/*
 * Builds the CHANGE_PLAYER_STATUS message for one table, carrying the status as a raw int under
 * Status.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Sets the player's status at a table, a PlayerStatus value (ready, leave seat, ...).
 */
public class ChangePlayerStatusRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("Status")
    private final int status;

    private ChangePlayerStatusRequest(int tableId, int status) {
        super(RequestType.CHANGE_PLAYER_STATUS.getValue());
        this.tableId = tableId;
        this.status = status;
    }

    /**
     * Takes an int and not a PlayerStatus, so the caller does the conversion and no range check
     * happens here.
     */
    public static MessageRequest create(int tableId, int status) {
        return new ChangePlayerStatusRequest(tableId, status);
    }
}
