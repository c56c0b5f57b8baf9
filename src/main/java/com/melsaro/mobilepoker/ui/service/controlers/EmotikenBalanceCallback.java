package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;

/**
 * Told when the player's virtual currency (emotiken) balance changes.
 */
public interface EmotikenBalanceCallback extends Callback {

    void onEmotikenBalanceChanged(PlayerBalanceData balance, CurrencyData currencyData);
}
