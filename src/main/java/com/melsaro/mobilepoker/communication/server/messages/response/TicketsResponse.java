/*
 * Wraps the ticket list read from the data key. getData returns it uncopied and may return null if
 * the server sent no data.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;

import java.util.List;

/**
 * "Tickets": the tournament tickets the player owns.
 */
public class TicketsResponse extends MessageResponse {

    @JsonProperty("data")
    private List<Ticket> data;

    public List<Ticket> getData() {
        return data;
    }
}
