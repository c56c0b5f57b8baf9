package com.melsaro.mobilepoker.ui.casino;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CasinoData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

public interface CasinoCallback extends Callback {

    /**
     * The server issued the token (and operator id) the casino page is opened with.
     */
    void onAuthToken(CasinoData casinoData);

}
