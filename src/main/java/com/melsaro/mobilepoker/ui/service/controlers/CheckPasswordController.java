/*
 * Forwards the server's private table password verdict, table id and tournament id unchanged to
 * CheckPasswordCallback listeners.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class CheckPasswordController extends DefaultController<CheckPasswordCallback> {
    private final PokerData pokerData;

    public CheckPasswordController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePrivateTablePasswordResponse(PrivateTablePasswordData privateTablePasswordData) {
        dispatchData(callback -> callback.onPasswordChecked(privateTablePasswordData.isPasswordCorrect(), privateTablePasswordData.getTableId(), privateTablePasswordData.getTournamentId()));
    }
}
