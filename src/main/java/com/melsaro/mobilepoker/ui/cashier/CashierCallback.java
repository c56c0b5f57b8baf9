package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

public interface CashierCallback extends Callback {

    /**
     * The cash balance of the default currency changed; the currency formats the value.
     */
    void playerBalanceChanged(CurrencyData currencyData, PlayerBalanceData playerBalanceData);

}
