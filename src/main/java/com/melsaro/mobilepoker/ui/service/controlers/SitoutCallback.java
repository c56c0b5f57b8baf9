package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Receives the active table with the player's own seat (null when not seated) after a seating
 * change.
 */
public interface SitoutCallback extends Callback {

    void onPlayerStatusChanged(TableData tableData, PlayerData playerData);
}
