package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Tells the login screen that the server has finished setting up the session.
 */
public class AppIsReadyController extends DefaultController<AppIsReadyCallback> {

    @Override
    protected void handleAppReadyToUse() {
        dispatchData(AppIsReadyCallback::onAppReady);
    }
}
