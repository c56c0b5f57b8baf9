package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop package that sells an amount of one currency (for example ring chips) for a cost in
 * another, code 180 CURRENCY_PACKAGES_RESPONSE.
 */
public class CurrencyPackage implements Serializable {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("Name")
    private String name;

    /**
     * The currency the package is paid in.
     */
    @JsonProperty("CurrencyId")
    private int currencyId;

    @JsonProperty("CostAmount")
    private long costAmount;

    /**
     * The currency the package gives.
     */
    @JsonProperty("CurrencyToBuyId")
    private int currencyToBuyId;

    @JsonProperty("CurrencyToBuyCount")
    private int currencyToBuyCount;

    /**
     * The packages of a CURRENCY_PACKAGES_RESPONSE entry (its CurrencyPackages list); never null.
     */
    public static List<CurrencyPackage> getList(ServerMessageData data) {
        return data.getCurrencyPackages() != null ? data.getCurrencyPackages() : new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getCostAmount() {
        return costAmount;
    }

    public int getCurrencyToBuyId() {
        return currencyToBuyId;
    }

    public int getCurrencyToBuyCount() {
        return currencyToBuyCount;
    }
}
