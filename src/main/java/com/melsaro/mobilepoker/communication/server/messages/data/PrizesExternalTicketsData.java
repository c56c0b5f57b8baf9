package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Tickets to an event outside the poker site won at a tournament place, e.g. "2x Satellite".
 */
public class PrizesExternalTicketsData implements Serializable {

    @JsonProperty("NumberOfTickets")
    private int numberOfTickets;

    @JsonProperty("TicketName")
    private String ticketName;

    public int getNumberOfTickets() {
        return numberOfTickets;
    }

    public String getTicketName() {
        return ticketName;
    }
}
