package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.ui.service.controlers.Callback;

import java.util.List;

public interface TransactionsHistoryCallback extends Callback {

    /**
     * Delivers the cashier transactions the server listed for the requested currency.
     */
    void transactionsHistory(List<TransactionsHistoryData> transactions);

}
