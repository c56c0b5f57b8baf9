package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;

/**
 * Told when the default currency has a theme of its own that differs from the applied one.
 */
public interface ThemedCurrencyCallback extends Callback {

    void onChangeThemeForCurrency(PokerTheme pokerTheme);
}
