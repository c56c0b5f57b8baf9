package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told when a login attempt ends without a session; reason is the error code.
 */
public interface LoginFailedCallback extends Callback {

    void onLoginFailed(int reason, String description);
}
