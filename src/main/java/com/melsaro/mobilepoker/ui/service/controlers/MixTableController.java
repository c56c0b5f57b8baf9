/*
 * Serves mix-table information to the UI. Detail requests are answered from the stored ring
 * summary for the table. Variant updates are forwarded only when they are for the active table.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class MixTableController extends DefaultController<MixTableDetailsCallback> {
    private final PokerData pokerData;

    public MixTableController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMixTableDetails(MixTableDetailsData data) {
        // The summary is read once, before dispatch, and supplies both the details and the
        // currency id that getCurrencyForId resolves to CurrencyData.
        RingSummariesData ringSummaries = pokerData.getRingSummaries(data.getTableId());
        dispatchData(callback -> callback.onMixTableDetails(ringSummaries.getMixTableDetailsData(),
                pokerData.getCurrencyForId(ringSummaries.getCurrency())));
    }

    @Override
    protected void handleMixTableVariantUpdate(MixVariantTableData response) {
        if (isTableActive(response.getTableId())) {
            // The table data is read inside the lambda, so it reflects PokerData at the moment the
            // callback runs.
            dispatchData(callback -> callback.mixTableVariantUpdated(
                    pokerData.getTableData(response.getTableId())));
        }
    }

    private boolean isTableActive(int tableId) {
        return tableId == pokerData.getActiveTableId();
    }
}
