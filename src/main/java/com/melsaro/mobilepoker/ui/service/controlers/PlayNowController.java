/*
 * Rebuilds the play-now view from PokerData when one of three things happens: a batch of play-now
 * summaries arrives, the play-now filters change, or the default currency changes for the play-now
 * list. Every trigger goes through dispatchPlayNow. That method reads the list, the filters and
 * the currency from PokerData, not from the incoming message, so the handlers ignore their
 * payloads.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the play-now list with the chosen filters whenever the list, the filters or the currency
 * change.
 */
public class PlayNowController extends DefaultController<PlayNowCallback> {
    private final PokerData pokerData;

    public PlayNowController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> summaries) {
        // A batch counts as play-now when its first entry is play-now.
        if (!summaries.isEmpty() && summaries.get(0).getType() == TableType.PLAY_NOW.getValue()) {
            dispatchPlayNow();
        }
    }

    @Override
    protected void handlePlayNowFilterUpdate(LocalPlayNowFiltersUpdateData data) {
        dispatchPlayNow();
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
        // A currency change for any other table type leaves the play-now list alone.
        if (data.getTableType() == TableType.PLAY_NOW) {
            dispatchPlayNow();
        }
    }

    private void dispatchPlayNow() {
        // Filtering is left to the callback: the full play-now list is sent along with the filters
        // to apply.
        ArrayList<TableSummariesData<?>> tables = pokerData.getTableSummariesDataList(TableType.PLAY_NOW);
        PlayNowFilters filters = pokerData.getPlayNowFilters();
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        dispatchData(callback -> callback.updateTables(tables, filters, defaultCurrency));
    }
}
