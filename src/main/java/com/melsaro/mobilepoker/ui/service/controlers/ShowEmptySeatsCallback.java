/*
 * Declares the single callback that ShowEmptySeatsController uses to hand over everything needed
 * to redraw the active table.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the active table after the empty-seats setting changed.
 */
public interface ShowEmptySeatsCallback extends Callback {

    /**
     * Receives the table, its cash balance, card layout, settings, serverHttp and customized
     * settings, all read from PokerData at the moment the setting changed.
     */
    void onShowEmptySeatsChanged(TableData table, PlayerBalanceData playerBalance, CardConfig cardConfig, SettingsData settings, String serverHttp, CustomizedSettingsData customizedSettingsData);
}
