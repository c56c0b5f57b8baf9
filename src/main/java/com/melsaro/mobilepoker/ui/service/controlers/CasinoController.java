package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CasinoData;
import com.melsaro.mobilepoker.ui.casino.CasinoCallback;

/**
 * Hands the casino screen the token it opens the casino game with.
 */
public class CasinoController extends DefaultController<CasinoCallback> {

    @Override
    protected void handleCasinoAuthToken(CasinoData data) {
        dispatchData(callback -> callback.onAuthToken(data));
    }
}
