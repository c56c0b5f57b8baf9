package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Told when the call-time state of players at the active table changed.
 */
public interface PlayerCallTimeCallback extends Callback {

    void onPlayersCallTimeStatusChanged(TableData currentTable);
}
