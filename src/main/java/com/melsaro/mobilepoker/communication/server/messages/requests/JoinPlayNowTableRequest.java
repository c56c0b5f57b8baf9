/*
 * Builds the seat request for a play-now table. The factory wraps the private constructor, which
 * tags it JOIN_PLAY_NOW_TABLE and stores the table id.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Takes a seat at the play-now table the filters picked.
 */
public class JoinPlayNowTableRequest extends MessageRequest {

    /**
     * The id of the table already chosen by the filters, sent as IdTable. It is passed through
     * without any check.
     */
    @JsonProperty("IdTable")
    private final int tableId;

    private JoinPlayNowTableRequest(int tableId) {
        super(RequestType.JOIN_PLAY_NOW_TABLE.getValue());
        this.tableId = tableId;
    }

    public static MessageRequest create(int tableId) {
        return new JoinPlayNowTableRequest(tableId);
    }
}
