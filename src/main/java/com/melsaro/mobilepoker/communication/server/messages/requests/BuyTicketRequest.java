/*
 * Builds the BUY_TICKET message, which carries only the ticket id under IdTicket; the constructor
 * is private, so create is the only entry point.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Buys a tournament ticket with virtual currency.
 */
public class BuyTicketRequest extends MessageRequest {

    @JsonProperty("IdTicket")
    private final int ticketId;

    private BuyTicketRequest(int ticketId) {
        super(RequestType.BUY_TICKET.getValue());
        this.ticketId = ticketId;
    }

    public static MessageRequest create(int ticketId) {
        return new BuyTicketRequest(ticketId);
    }
}
