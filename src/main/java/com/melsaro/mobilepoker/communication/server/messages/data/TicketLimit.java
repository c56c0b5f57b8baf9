package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A cap on how many tickets of one kind may be held; 0 means no cap.
 */
public class TicketLimit implements Serializable {

    @JsonProperty("MaxAvailableTickets")
    private int maxAvailableTickets;

    public int getMaxAvailableTickets() {
        return maxAvailableTickets;
    }
}
