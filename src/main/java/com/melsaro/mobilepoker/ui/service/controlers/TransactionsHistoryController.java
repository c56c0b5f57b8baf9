/*
 * Passes the transaction list from the cashier's history response unchanged to the callbacks; it
 * keeps no state and reads nothing from PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryCallback;
import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryData;

import java.util.List;

/**
 * Forwards the cashier's transaction history to its screen.
 */
public class TransactionsHistoryController extends DefaultController<TransactionsHistoryCallback> {

    @Override
    protected void handleTransactionsHistory(List<TransactionsHistoryData> transactions) {
        dispatchData(callback -> callback.transactionsHistory(transactions));
    }
}
