package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What one tournament place wins, in list order from first place. Each kind of prize is null
 * when the place does not win it.
 */
public class PrizesData implements Serializable {

    /**
     * The place, counting from 1.
     */
    @JsonProperty("Position")
    private int position;

    @JsonProperty("Chips")
    private PrizesChipsData chips;

    @JsonProperty("Tickets")
    private PrizesTicketsData tickets;

    @JsonProperty("ExternalTickets")
    private PrizesExternalTicketsData externalTickets;

    @JsonProperty("ExternalPoints")
    private PrizesExternalPointsData externalPoints;

    public int getPosition() {
        return position;
    }

    public PrizesChipsData getChips() {
        return chips;
    }

    public PrizesTicketsData getTickets() {
        return tickets;
    }

    public PrizesExternalTicketsData getExternalTickets() {
        return externalTickets;
    }

    public PrizesExternalPointsData getExternalPoints() {
        return externalPoints;
    }
}
