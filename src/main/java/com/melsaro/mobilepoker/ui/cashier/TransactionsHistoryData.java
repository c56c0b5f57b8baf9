package com.melsaro.mobilepoker.ui.cashier;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One cashier transaction of the "TransactionsHistory" reply. Type holds a TransactionType value
 * and Status a TransactionsHistoryStatus value; ExtraInfo names the other player of a transfer.
 * Amount is in the currency's internal units and Date is an ISO timestamp in UTC, such as
 * "2024-05-01T12:30:00.000Z".
 */
public class TransactionsHistoryData implements Serializable {

    @JsonProperty("Id")
    private long id;

    @JsonProperty("Date")
    private String date;

    @JsonProperty("Type")
    private int type;

    @JsonProperty("ExtraInfo")
    private String extraInfo;

    @JsonProperty("Amount")
    private long amount;

    @JsonProperty("Status")
    private int status;

    @JsonProperty("IdCurrency")
    private int currencyId;

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public long getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public int getCurrencyId() {
        return currencyId;
    }
}
