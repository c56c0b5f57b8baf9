/*
 * Wraps the decoded currency list. The field has no initial value, so getData returns null, not an
 * empty list, when the message lacks a data key.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

import java.util.List;

/**
 * "CurrenciesInfo": every currency the server knows, sent once after login.
 */
public class CurrenciesInfoResponse extends MessageResponse {

    @JsonProperty("data")
    private List<CurrencyData> data;

    public List<CurrencyData> getData() {
        return data;
    }
}
