/*
 * Turns a jackpot-won message into a JackpotCallback call and adds the currency of the table where
 * the jackpot was won. PokerData is only read here, never changed.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Announces a jackpot won at one of the open tables, in that table's currency.
 */
public class JackpotController extends DefaultController<JackpotCallback> {
    private final PokerData pokerData;

    public JackpotController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleJackpotWon(JackpotWonData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        // A jackpot for a table that PokerData no longer holds is dropped, because there is no
        // currency to show it in.
        if (tableData == null) {
            return;
        }
        CurrencyData currency = tableData.getCurrencyData();
        dispatchData(callback -> callback.onJackpotWon(data, currency, data.getTableId()));
    }
}
