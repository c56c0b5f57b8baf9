package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told before the app is closed from the notification's kill action.
 */
public interface KillAppCallback extends Callback {

    void onKillApplication();
}
