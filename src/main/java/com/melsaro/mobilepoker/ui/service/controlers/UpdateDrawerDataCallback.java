/*
 * Callback for refreshing a drawer: UpdateDrawerDataController calls updateDrawerData with the
 * balance list, the default and virtual currencies, and a points flag computed for the default
 * currency.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.model.PokerDataSet;

public interface UpdateDrawerDataCallback extends Callback {

    void updateDrawerData(PokerDataSet<PlayerBalanceData> playerBalanceList,
                          CurrencyData defaultCurrency,
                          CurrencyData virtualCurrency,
                          boolean shouldShowPoints);

}
