/*
 * Opens the buy-chips dialog on a local request, passing the active table and the member's cash
 * balance in that table's currency.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDataTableId;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class OpenBuyChipsDialogController extends DefaultController<OpenBuyChipsDialogCallback> {
    private final PokerData pokerData;

    public OpenBuyChipsDialogController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOpenBuyChipsDialog(LocalDataTableId localData) {
        TableData activeTableData = pokerData.getActiveTable();

        // Nothing is dispatched when no table is active or when the request names a table other
        // than the active one.
        if (activeTableData != null && activeTableData.getTableInformation().getId() == localData.getTableId()) {
            dispatchData(callback -> callback.openBuyChipsDialog(activeTableData,
                    pokerData.getCashCurrencyBalance(activeTableData.getCurrencyData().getId())));
        }
    }
}
