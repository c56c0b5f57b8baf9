/*
 * Builds the seat request for one chosen seat. The factory wraps the private constructor, which
 * tags it TAKE_SEAT.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Takes a free seat at a table.
 */
public class TakeSeatRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    /**
     * The seat number, sent as Seat without a range check. Whether the seat is free or exists is
     * left to the server.
     */
    @JsonProperty("Seat")
    private final int seat;

    private TakeSeatRequest(int tableId, int seat) {
        super(RequestType.TAKE_SEAT.getValue());
        this.tableId = tableId;
        this.seat = seat;
    }

    public static MessageRequest create(int tableId, int seat) {
        return new TakeSeatRequest(tableId, seat);
    }
}
