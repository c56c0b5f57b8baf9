package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;

/**
 * Told when a jackpot was won at one of the open tables.
 */
public interface JackpotCallback extends Callback {

    void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData defaultCurrency, int tableId);
}
