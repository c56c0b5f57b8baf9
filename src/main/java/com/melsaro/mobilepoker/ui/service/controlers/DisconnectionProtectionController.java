/*
 * Passes disconnection protection times to listeners, but only for the table that PokerData
 * currently holds as active.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DisconnectionProtectionTimeData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class DisconnectionProtectionController extends DefaultController<DisconnectionProtectionCallback> {
    private final PokerData pokerData;

    public DisconnectionProtectionController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDisconnectionProtectionTime(DisconnectionProtectionTimeData disconnectionProtectionTimeData) {
        // Messages for other tables are dropped, not stored, so switching to such a table later
        // shows nothing for them.
        if (disconnectionProtectionTimeData.getIdTable() == pokerData.getActiveTableId()) {
            dispatchData(callback -> callback.onDisconnectionProtection(disconnectionProtectionTimeData.getIdPlayer(), disconnectionProtectionTimeData.getTimeUntilInMillis()));
        }
    }
}
