/*
 * Wraps the transaction entries read from data. The element type TransactionsHistoryData comes
 * from the cashier UI package, so decoding depends on that class's JSON mapping.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryData;

import java.util.List;

/**
 * "TransactionsHistory": the cashier transactions of the player.
 */
public class TransactionsHistoryResponse extends MessageResponse {

    @JsonProperty("data")
    private List<TransactionsHistoryData> data;

    public List<TransactionsHistoryData> getData() {
        return data;
    }
}
