/*
 * Builds the outgoing withdrawal message. The WITHDRAWAL request value goes to the superclass, and
 * the four arguments become the final JSON fields Account, Amount, IdCurrency and Gateway, fixed
 * once built.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks to withdraw an amount through a payment gateway to the given account.
 */
public class WithdrawalRequest extends MessageRequest {

    @JsonProperty("Account")
    private final String account;
    @JsonProperty("Amount")
    private final long amount;
    @JsonProperty("IdCurrency")
    private final int currencyId;
    @JsonProperty("Gateway")
    private final String gateway;

    private WithdrawalRequest(String account, long amount, int currencyId, String gateway) {
        super(RequestType.WITHDRAWAL.getValue());
        this.account = account;
        this.amount = amount;
        this.currencyId = currencyId;
        this.gateway = gateway;
    }

    /**
     * Passes the arguments through without checks, so a null account or gateway and any amount,
     * including zero or a negative one, are stored as given.
     */
    public static MessageRequest create(String account, long amount, int currencyId, String gateway) {
        return new WithdrawalRequest(account, amount, currencyId, gateway);
    }
}
