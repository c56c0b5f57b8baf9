/*
 * When a table filters message arrives, the filters of every table type are read from PokerData
 * and the whole map goes to the callbacks. The message's own data is not used, so callbacks get
 * the map as PokerData stores it.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.Map;

/**
 * Sends the lobby's filter choices for every table type when the server sends them.
 */
public class TableFiltersController extends DefaultController<TableFiltersCallback> {
    private final PokerData pokerData;

    public TableFiltersController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTableFilters(TableFiltersData data) {
        // The map is read anew on each message rather than kept here.
        Map<Integer, TableFiltersData> tableFilters = pokerData.getAllTableFilters();
        dispatchData(callback -> callback.onTableFiltersChanged(tableFilters));
    }
}
