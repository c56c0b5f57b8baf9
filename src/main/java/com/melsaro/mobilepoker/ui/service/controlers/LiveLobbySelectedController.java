package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerWaitingData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Passes the live summary of the active ring table (seats taken, waiting list) to the table
 * screen, and tells it when the table was closed.
 */
public class LiveLobbySelectedController extends DefaultController<TableCallback> {
    private final PokerData pokerData;

    public LiveLobbySelectedController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleLiveLobbySelected(LiveLobbySelectedData data) {
        dispatchRingSummary(data.getIdTable(), false);
    }

    @Override
    protected void handleLiveLobbyRing(LiveLobbyRingData data) {
        dispatchRingSummary(data.getIdTable(), data.isRemoved());
    }

    @Override
    protected void handlePlayerWaitingData(PlayerWaitingData data) {
        dispatchRingSummary(data.getTableId(), false);
    }

    /**
     * A removed table's summaries are gone from PokerData, so the summaries the open table still
     * holds are sent. The screen takes the flag as "keep the table's waiting list up": true for a
     * changed summary, false for a removed table, which closes the list.
     */
    private void dispatchRingSummary(int tableId, boolean isTableRemoved) {
        if (tableId != pokerData.getActiveTableId()) {
            return;
        }
        TableData tableData = pokerData.getTableData(tableId);
        if (tableData == null || !tableData.isRingOrPlayNow()) {
            return;
        }
        RingSummariesData ringSummaries = (RingSummariesData) tableData.getTableSummariesData();
        if (ringSummaries != null) {
            dispatchData(callback -> callback.onRingSummaryChanged(ringSummaries, !isTableRemoved));
        }
    }
}
