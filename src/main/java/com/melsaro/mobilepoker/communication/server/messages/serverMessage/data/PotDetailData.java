package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * One pot on a table, the main pot first: the amount to win and the amount before the rake was
 * taken.
 */
public class PotDetailData extends BaseObject implements Serializable {
    @JsonProperty("Amount")
    private long amount;
    @JsonProperty("AmountIncludingRake")
    private long amountIncludingRake;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmountIncludingRake() {
        return amountIncludingRake;
    }

    public void setAmountIncludingRake(long amountIncludingRake) {
        this.amountIncludingRake = amountIncludingRake;
    }
}
