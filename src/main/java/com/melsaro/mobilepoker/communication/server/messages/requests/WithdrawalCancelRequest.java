/*
 * Builds the outgoing message that cancels a withdrawal. The CANCEL_WITHDRAWAL request value goes
 * to the superclass, and the currency id is written to JSON under IdCurrency.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Cancels the pending withdrawal in a currency.
 */
public class WithdrawalCancelRequest extends MessageRequest {

    @JsonProperty("IdCurrency")
    private final int currencyId;

    private WithdrawalCancelRequest(int currencyId) {
        super(RequestType.CANCEL_WITHDRAWAL.getValue());
        this.currencyId = currencyId;
    }

    /**
     * The constructor is private, so create is the only way to build one, and it returns the
     * MessageRequest supertype.
     */
    public static MessageRequest create(int currencyId) {
        return new WithdrawalCancelRequest(currencyId);
    }
}
