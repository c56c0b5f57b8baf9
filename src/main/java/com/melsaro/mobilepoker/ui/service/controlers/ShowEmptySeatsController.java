/*
 * Reacts to a change of the show-empty-seats setting by reading the active table and every value
 * the table screen needs from PokerData, then handing them to ShowEmptySeatsCallback in one call
 * through dispatchData. Nothing happens when no table is active.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the active table after the show-empty-seats setting changed.
 */
public class ShowEmptySeatsController extends DefaultController<ShowEmptySeatsCallback> {
    private final PokerData pokerData;

    public ShowEmptySeatsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleShowEmptySeats() {
        TableData tableData = pokerData.getActiveTable();
        // No redraw happens when no table is active or its information has not arrived yet, since
        // the screen has nothing to draw; background tables are never touched here.
        if (tableData == null || tableData.getTableInformation() == null) {
            return;
        }
        // The balance is looked up by the table's currency id, so it is the player's cash balance
        // in the currency that table plays for.
        PlayerBalanceData balance = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
        // The card layout is built by the same CardConfigs helper that TableController uses, so
        // both paths draw the table alike.
        CardConfig cardConfig = CardConfigs.create(tableData, pokerData);
        SettingsData settings = pokerData.getSettings();
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        CustomizedSettingsData customizedSettings = pokerData.getCustomizedSettingsData();
        // All values are read before dispatching, so the lambda carries what was read here instead
        // of reading PokerData again.
        dispatchData(callback -> callback.onShowEmptySeatsChanged(tableData, balance, cardConfig, settings, serverHttp, customizedSettings));
    }
}
