package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Moves an amount, in the currency's internal units, from the player's cash balance to another
 * player named by user name; the reply is TRANSFER_MONEY_RESPONSE.
 */
public class TransferMoneyRequest extends MessageRequest {

    @JsonProperty("Username")
    private final String username;
    @JsonProperty("Amount")
    private final long amount;
    @JsonProperty("IdCurrency")
    private final int currencyId;

    private TransferMoneyRequest(String username, long amount, int currencyId) {
        super(RequestType.TRANSFER_MONEY.getValue());
        this.username = username;
        this.amount = amount;
        this.currencyId = currencyId;
    }

    public static MessageRequest create(String username, long amount, int currencyId) {
        return new TransferMoneyRequest(username, amount, currencyId);
    }
}
