/*
 * Turns a deposit-initiate response into one call on each registered DepositCallback, pairing it
 * with whatever currency PokerData holds as the default at the moment the response is handled.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Passes the server's answer to a deposit request, with the default currency, to the cashier.
 */
public class DepositController extends DefaultController<DepositCallback> {
    private final PokerData pokerData;

    public DepositController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDepositInitiate(DepositInitiateResponseData data) {
        // The currency is read once before dispatch, so every callback gets the same value; there
        // is no null check here, so a missing default reaches callbacks as null.
        CurrencyData currency = pokerData.getDefaultCurrency();
        dispatchData(callback -> callback.onDepositResponse(data, currency));
    }
}
