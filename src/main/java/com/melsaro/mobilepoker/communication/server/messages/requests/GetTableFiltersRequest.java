/*
 * Builds the GET_TABLE_FILTERS message, which carries only the currency id under IdCurrency; the
 * constructor is private, so create is the single entry point.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks which filter values the lobby tables of a currency offer.
 */
public class GetTableFiltersRequest extends MessageRequest {

    /**
     * Unlike GetTablesRequest, no table type is sent, so the request names a whole currency.
     */
    @JsonProperty("IdCurrency")
    private final int currencyId;

    private GetTableFiltersRequest(int currencyId) {
        super(RequestType.GET_TABLE_FILTERS.getValue());
        this.currencyId = currencyId;
    }

    public static MessageRequest create(int currencyId) {
        return new GetTableFiltersRequest(currencyId);
    }
}
