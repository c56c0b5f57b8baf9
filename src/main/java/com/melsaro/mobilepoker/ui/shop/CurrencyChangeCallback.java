package com.melsaro.mobilepoker.ui.shop;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

/**
 * Told which currency the shop's currency picker now shows, first for the initial choice and then
 * on every pick.
 */
public interface CurrencyChangeCallback {

    void onCurrencyChanged(CurrencyData currencyData);
}
