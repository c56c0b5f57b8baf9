package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told when the server configuration is known, so the app can leave its launch screen.
 */
public interface AppReadyToLaunchCallback extends Callback {

    void onAppReadyToLaunch();
}
