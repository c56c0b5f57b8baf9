/*
 * Builds the mixed-table variants query. The factory wraps the private constructor, which uses the
 * REQUEST_MIX_TABLE_DETAILS code.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the game variants a mixed table rotates through.
 */
public class MixTableDetailsRequest extends MessageRequest {

    /**
     * The table to ask about, written as IdTable. It is not checked here to be a mixed table.
     */
    @JsonProperty("IdTable")
    private final int tableId;

    private MixTableDetailsRequest(int tableId) {
        super(RequestType.REQUEST_MIX_TABLE_DETAILS.getValue());
        this.tableId = tableId;
    }

    public static MessageRequest create(int tableId) {
        return new MixTableDetailsRequest(tableId);
    }
}
