package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the currency packages (ring chips) on sale for a currency; the reply is
 * CURRENCY_PACKAGES_RESPONSE.
 */
public class GetCurrencyPackagesRequest extends MessageRequest {

    @JsonProperty("IdCurrency")
    private final int currencyId;

    private GetCurrencyPackagesRequest(int currencyId) {
        super(RequestType.GET_CURRENCY_PACKAGES.getValue());
        this.currencyId = currencyId;
    }

    public static MessageRequest create(int currencyId) {
        return new GetCurrencyPackagesRequest(currencyId);
    }
}
