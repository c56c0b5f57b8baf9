package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A jackpot of the site ("JackPotsInfo" / "JackPotsUpdateInfo"): tables name the jackpot ids they
 * pay into, and the prize pool grows with the rake. An update message carries the new pools.
 */
public class JackpotInfo implements Serializable {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("CurrencyId")
    private int currencyId;

    @JsonProperty("PrizePool")
    private long prizePool;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getPrizePool() {
        return prizePool;
    }

    public void setPrizePool(long prizePool) {
        this.prizePool = prizePool;
    }
}
