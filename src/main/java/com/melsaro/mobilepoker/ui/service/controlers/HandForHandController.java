/*
 * Forwards hand-for-hand mode changes while a table is active, telling listeners whether the
 * change is for that table.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandForHandData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class HandForHandController extends DefaultController<HandForHandCallback> {
    private final PokerData pokerData;

    public HandForHandController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleHandForHand(HandForHandData handForHandData) {
        int activeTableId = pokerData.getActiveTableId();

        // With no active table the change is dropped; a change for some other table is still
        // dispatched, with activeTable false.
        if (activeTableId != PokerData.NO_ACTIVE_TABLE) {
            dispatchData(callback -> callback.onHandForHandChanged(handForHandData.isHandForHandEnabled(), activeTableId == handForHandData.getTableId()));
        }
    }
}
