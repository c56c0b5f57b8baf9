package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told when the server asks for a new app build; mandatory means the old one may no longer log in.
 */
public interface ReinstallCallback extends Callback {

    void onReinstall(String url, boolean mandatory);
}
