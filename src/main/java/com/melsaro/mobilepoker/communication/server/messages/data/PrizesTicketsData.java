package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A tournament ticket won at a tournament place: which ticket and how many.
 */
public class PrizesTicketsData implements Serializable {

    @JsonProperty("IdTicket")
    private int idTicket;

    @JsonProperty("NumberOfTickets")
    private int numberOfTickets;

    public int getIdTicket() {
        return idTicket;
    }

    public int getNumberOfTickets() {
        return numberOfTickets;
    }
}
