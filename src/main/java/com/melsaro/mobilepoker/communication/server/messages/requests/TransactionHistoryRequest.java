/*
 * Builds the deposits and withdrawals query for one currency. The factory wraps the private
 * constructor, which sets TRANSACTION_HISTORY.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the player's deposits and withdrawals in a currency.
 */
public class TransactionHistoryRequest extends MessageRequest {

    /**
     * Sent under IdCurrency, the same key GetTicketsRequest uses. The value is passed through
     * without a check.
     */
    @JsonProperty("IdCurrency")
    private final int currencyId;

    private TransactionHistoryRequest(int currencyId) {
        super(RequestType.TRANSACTION_HISTORY.getValue());
        this.currencyId = currencyId;
    }

    public static MessageRequest create(int currencyId) {
        return new TransactionHistoryRequest(currencyId);
    }
}
