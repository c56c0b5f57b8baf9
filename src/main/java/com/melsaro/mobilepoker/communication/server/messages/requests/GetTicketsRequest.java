/*
 * Builds the ticket-list request for one currency. Callers go through the static factory, since
 * the constructor is private, and the constructor stamps the GET_TICKETS code onto MessageRequest.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the tournament tickets on sale in a currency.
 */
public class GetTicketsRequest extends MessageRequest {

    /**
     * Written under the JSON key IdCurrency. No range check is made, so any int, zero included, is
     * sent as given.
     */
    @JsonProperty("IdCurrency")
    private final int currencyId;

    private GetTicketsRequest(int currencyId) {
        super(RequestType.GET_TICKETS.getValue());
        this.currencyId = currencyId;
    }

    public static MessageRequest create(int currencyId) {
        return new GetTicketsRequest(currencyId);
    }
}
