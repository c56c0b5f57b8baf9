package com.melsaro.mobilepoker.ui.changePassword;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Makes a player whose profile asks for a new password choose one before going on: the password
 * dialog is shown and cannot be cancelled. Calling it again while the dialog is open does nothing.
 */
public class ForceChangePasswordUIController {

    /**
     * @param settingsData the site settings; they set no password rules, so the server checks the
     *                     new password
     */
    public void forceChangePassword(StockActivity stockActivity, SettingsData settingsData) {
        stockActivity.showPokerDialog(ForceChangePasswordDialog.class, null, false);
    }
}
