package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told once the server reports that the logged-in session is ready to use.
 */
public interface AppIsReadyCallback extends Callback {

    void onAppReady();
}
