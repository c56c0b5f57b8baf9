package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import java.util.List;
import java.util.Map;

/**
 * Receives the currencies for the lobby menu with the default and virtual currency ids and the
 * filters per table type.
 */
public interface UpdateMenuDataCallback extends Callback {

    void updateMenuData(List<CurrencyData> currencies, int defaultCurrencyId, int virtualCurrencyId, Map<Integer, Filters> currentFilters);
}
