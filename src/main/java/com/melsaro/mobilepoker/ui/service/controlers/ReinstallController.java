package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReinstallData;

/**
 * Tells the login screen that the server asks for a newer app build.
 */
public class ReinstallController extends DefaultController<ReinstallCallback> {

    @Override
    protected void handleReinstall(ReinstallData data) {
        dispatchData(callback -> callback.onReinstall(data.getUrl(), data.isForce()));
    }
}
