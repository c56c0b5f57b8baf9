/*
 * Reads the balance from PokerData on two triggers, a server balance update and a local default
 * currency change, and sends it to the callbacks together with the currency. Both go through
 * dispatchBalance, so the incoming message data is not read; the stored values are used.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.cashier.CashierCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Shows the cash balance of the default currency in the cashier whenever it changes.
 */
public class CashierController extends DefaultController<CashierCallback> {
    private final PokerData pokerData;

    public CashierController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        dispatchBalance();
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
        dispatchBalance();
    }

    private void dispatchBalance() {
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        // Until a default currency is known, nothing is sent.
        if (defaultCurrency != null) {
            PlayerBalanceData balance = pokerData.getCashCurrencyBalance(defaultCurrency.getId());
            dispatchData(callback -> callback.playerBalanceChanged(defaultCurrency, balance));
        }
    }
}
