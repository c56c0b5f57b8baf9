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
     * The countdown runs from when the message arrives, which is also stored on the player, over
     * the player's whole time bank: the table screen gets the bank's length in milliseconds, as
     * both its total and the time left.
     */
    @Override
    protected void handleTimeBankUsing(ServerMessageData data) {
        PlayerData player = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (player == null) {
            return;
        }
        // The message carries the bank's length (Value, ms); without it the player's known bank
        // counts. Both are kept on the player, as a table snapshot would give them.
        long bankTime = data.getValue() > 0 ? data.getValue() : player.getTimeBankBalanceMillis();
        player.setTimeBankBalanceMillis(bankTime);
        player.setTimeBankStarted(System.currentTimeMillis());
        if (data.getIdTable() == pokerData.getActiveTableId() && bankTime > 0) {
            dispatchData(callback -> callback.onTimeBankStart(data.getIdPlayer(), bankTime));
        }
    }
}
