package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the launch screen when the server configuration is known, so it can go on to login.
 */
public class AppReadyToLaunchController extends DefaultController<AppReadyToLaunchCallback> {
    private final PokerData pokerData;

    public AppReadyToLaunchController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleServerConfigData(ServerConfigData data, boolean fromCache) {
        // PokerDataController, earlier in the chain, has stored the config by now.
        if (pokerData.getServerConfigData() != null) {
            dispatchData(AppReadyToLaunchCallback::onAppReadyToLaunch);
        }
    }
}
