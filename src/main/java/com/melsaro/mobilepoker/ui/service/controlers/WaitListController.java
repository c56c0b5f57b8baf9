package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerWaitingData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the lobby when the player is taken off a waiting list to be seated at that table.
 */
public class WaitListController extends DefaultController<WaitListCallback> {
    private final PokerData pokerData;

    public WaitListController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * Our entry ended while the table has a free seat: the server is seating us. Leaving the list
     * ourselves happens while the table is full, as waiting lists only exist then.
     */
    @Override
    protected void handlePlayerWaitingData(PlayerWaitingData data) {
        if (data.getPlayerId() != pokerData.getMemberProfile().getId() || data.isPlayerWaiting()) {
            return;
        }
        RingSummariesData ringSummaries = pokerData.getRingSummaries(data.getTableId());
        if (ringSummaries != null && ringSummaries.getPlayerCount() < ringSummaries.getMaxPlayers()) {
            dispatchData(callback -> callback.onWaitingPlayerSeated(data.getTableId()));
        }
    }
}
