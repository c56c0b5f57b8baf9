/*
 * When the default currency changes, the new default currency is read from PokerData and the theme
 * stored for its id, if any, is passed to the callbacks. The incoming change data is not read.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Offers the theme of the new default currency when the player changes currency.
 */
public class ThemedCurrencyController extends DefaultController<ThemedCurrencyCallback> {
    private final PokerData pokerData;

    public ThemedCurrencyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        // Without a default currency there is no id to look up, so nothing is sent.
        if (defaultCurrency == null) {
            return;
        }
        PokerTheme theme = pokerData.getThemeForCurrency(defaultCurrency.getId());
        // A currency with no theme sends nothing; a found theme is sent without comparing it to
        // the one already applied.
        if (theme != null) {
            dispatchData(callback -> callback.onChangeThemeForCurrency(theme));
        }
    }
}
