/*
 * Keeps the ring-game lobby list current by resending the full ring table summaries, banner
 * settings and default currency whenever something that can change them happens. Currency and
 * filter changes count only for the ring tab, and summary batches only when their first entry is a
 * ring table. Live lobby updates, selections and player leaves always trigger a resend.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class RingController extends DefaultController<RingGameCallback> {
    private final PokerData pokerData;

    public RingController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * Each call re-reads the ring summaries, banner settings and default currency from PokerData,
     * so the list reflects the latest stored state and not the message that triggered it.
     */
    private void dispatchRing() {
        dispatchData(callback -> callback.updateRingTables(pokerData.getTableSummariesDataList(TableType.RING),
                pokerData.getSettings().getBannersMobilesEvery(),
                pokerData.getSettings().getBanners(),
                pokerData.getDefaultCurrency()), false);
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
        if (data.getTableType() == TableType.RING) {
            dispatchRing();
        }
    }

    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> summaries) {
        // A batch is judged by the type of its first element, and an empty batch is skipped before
        // get(0) is reached.
        if (!summaries.isEmpty() && summaries.get(0).getType() == TableType.RING.getValue()) {
            dispatchRing();
        }
    }

    @Override
    protected void handleLiveLobbyRing(LiveLobbyRingData routeData) {
        dispatchRing();
    }

    @Override
    protected void handleLiveLobbySelected(LiveLobbySelectedData routeData) {
        dispatchRing();
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData routeData) {
        if (routeData.getTableType() == TableType.RING) {
            dispatchRing();
        }
    }

    @Override
    protected void handlePlayerLeave(PlayerLeaveData routeData) {
        // A player leaving can change seat counts in the lobby, so the whole ring list is sent
        // again whatever table it concerns.
        dispatchRing();
    }
}
