package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalGetFiltersData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Sends the lobby filters of a table type when a page asks for them and after each change.
 */
public class FilterController extends DefaultController<FilterCallback> {
    private final PokerData pokerData;

    public FilterController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleGetFilters(LocalGetFiltersData data) {
        Filters filters = pokerData.getFilters(data.getTableType());
        dispatchData(callback -> callback.onFilterChanged(filters, true));
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData data) {
        // PokerDataController has applied the change by now.
        Filters filters = pokerData.getFilters(data.getTableType());
        dispatchData(callback -> callback.onFilterChanged(filters, false));
    }
}
