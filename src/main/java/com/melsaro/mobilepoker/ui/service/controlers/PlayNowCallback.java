package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import java.util.ArrayList;

/**
 * Receives the play-now tables with the chosen play-now filters and the default currency.
 */
public interface PlayNowCallback extends Callback {

    void updateTables(ArrayList<TableSummariesData<?>> tableSummariesDataList, PlayNowFilters playNowFilters, CurrencyData defaultCurrency);
}
