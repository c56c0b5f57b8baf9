package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Intent;

import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;

/**
 * Ends the session: the service marks the user logged out, sends the server's logout, closes the
 * socket and starts afresh (FlavorGameService), and the app starts over at the launcher in a new
 * task, so no screen of the old session stays behind.
 */
public class LogoutUIController {

    private final StockActivity stockActivity;

    public LogoutUIController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    public void logout() {
        stockActivity.sendLocalMessage(LocalLogoutRequest.create());

        StockActivity.PokerActivityCreationData launcher = PokerActivityCreator.create(stockActivity, LauncherActivity.class);
        launcher.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        stockActivity.startPokerActivity(launcher);
    }

    /**
     * Used until the screen's controllers are created; does nothing.
     */
    public static class Null extends LogoutUIController {

        public Null() {
            super(null);
        }

        @Override
        public void logout() {
            /*NOP*/
        }
    }
}
