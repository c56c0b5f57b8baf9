package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Starts the time bank countdown of a player at the active table.
 */
public class TimeBankController extends DefaultController<TimeBankCallback> {
    private final PokerData pokerData;

    public TimeBankController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * The countdown runs from when the message arrives, which is also stored on the player.
     */
    @Override
    protected void handleTimeBankUsing(ServerMessageData data) {
        long startTime = System.currentTimeMillis();
        PlayerData player = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (player != null) {
            player.setTimeBankStarted(startTime);
        }
        if (data.getIdTable() == pokerData.getActiveTableId()) {
            dispatchData(callback -> callback.onTimeBankStart(data.getIdPlayer(), startTime));
        }
    }
}
