/*
 * Both handlers rebuild the whole menu payload from PokerData through dispatchMenuData, so a
 * currency list and a default-currency change cause the same dispatch. Nothing is sent until
 * PokerData holds a default currency.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;
import java.util.Map;

/**
 * Sends the lobby menu its currencies, with the default and virtual currency and the filters,
 * when the currencies arrive or the default currency changes.
 */
public class UpdateMenuDataController extends DefaultController<UpdateMenuDataCallback> {
    private final PokerData pokerData;

    public UpdateMenuDataController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleCurrenciesInfo(List<CurrencyData> currencies) {
        // The menu is built from PokerData, not from the list passed in.
        dispatchMenuData();
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
        dispatchMenuData();
    }

    private void dispatchMenuData() {
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        // Without a default currency there is no id to select, so nothing is sent; the next
        // currencies or change event tries again.
        if (defaultCurrency == null) {
            return;
        }
        List<CurrencyData> currencies = pokerData.getPlayableCurrencies();
        CurrencyData virtualCurrency = pokerData.getVirtualCurrency();
        // -1 is sent when PokerData has no virtual currency.
        int virtualCurrencyId = virtualCurrency == null ? -1 : virtualCurrency.getId();
        Map<Integer, Filters> filters = pokerData.getFilters();
        dispatchData(callback -> callback.updateMenuData(currencies, defaultCurrency.getId(), virtualCurrencyId, filters));
    }
}
