/*
 * Asks for a redraw only when at least one call-time entry concerns the active table. The callback
 * gets the whole active TableData, not the entries.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

/**
 * Redraws the call-time state of the active table's players.
 */
public class PlayerCallTimeController extends DefaultController<PlayerCallTimeCallback> {
    private final PokerData pokerData;

    public PlayerCallTimeController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerCallTimeStatus(List<PlayerCallTimeData> data) {
        int activeTableId = pokerData.getActiveTableId();
        // The loop returns at the first match, so several entries for the active table still cause
        // one dispatch. Entries for other tables are skipped.
        for (PlayerCallTimeData item : data) {
            if (item.getTableId() == activeTableId) {
                TableData tableData = pokerData.getActiveTable();
                if (tableData != null) {
                    dispatchData(callback -> callback.onPlayersCallTimeStatusChanged(tableData));
                }
                return;
            }
        }
    }
}
