/*
 * Listener notified on logout, with no data passed.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

public interface LogoutCallback extends Callback {
    void onLogout();
}
