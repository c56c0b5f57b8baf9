/*
 * Single-method listener given everything needed to redraw the active table at once: the table,
 * the player's seat, the balance, the card look, the server settings, the server HTTP address and
 * the customized button settings. It also gets a shouldRefresh flag.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Redraws the whole active table with the player's seat, balance and display settings.
 */
public interface RefreshCallback extends Callback {

    void refresh(TableData tableData, PlayerData player, PlayerBalanceData balanceData, boolean shouldRefresh, CardConfig cardConfig, SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettingsData);
}
