/*
 * Logs the user out after a configurable period of inactivity by running one delayed task on an
 * Android Handler. Skin settings restart the countdown when the feature is enabled, each user
 * interaction pushes it back, and killing the application removes the pending task. When the task
 * fires it asks callbacks to log out only if the user is still logged in and the connection is
 * alive. With a dead connection it schedules itself again for a full period instead.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Handler;

import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.PokerLog;

public class LogoutController extends DefaultController<LogoutCallback> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Kept as a single Runnable instance so that removeCallbacks can match the exact object
     * postDelayed queued; a fresh method reference each time would not match.
     */
    private final Runnable logoutCallback = this::logout;
    /**
     * The no-argument constructor binds to the Looper of the thread that builds the controller, so
     * logout runs on that thread.
     */
    private final Handler disconnectHandler = new Handler();
    private final PokerData pokerData;
    private final PokerConnection pokerConnection;

    public LogoutController(PokerData pokerData, PokerConnection pokerConnection) {
        this.pokerData = pokerData;
        this.pokerConnection = pokerConnection;
    }

    @Override
    protected void handleSkinSettings(SkinSettingsData data) {
        // Any pending countdown is removed first, so new settings never leave two logouts queued
        // and disabling the feature cancels the running one.
        stopLogoutTimer();
        if (shouldLogout()) {
            startLogoutTimer(getLogoutTime());
        }
    }

    @Override
    protected void handleKillApplication() {
        if (disconnectHandler != null) {
            disconnectHandler.removeCallbacks(logoutCallback);
        }
    }

    private void startLogoutTimer(long time) {
        disconnectHandler.postDelayed(logoutCallback, time);
    }

    private void stopLogoutTimer() {
        disconnectHandler.removeCallbacks(logoutCallback);
    }

    private void resetLogoutTimer(long time) {
        stopLogoutTimer();
        startLogoutTimer(time);
    }

    private void logout() {
        if (pokerConnection.isUserLoggedIn()) {
            if (pokerConnection.isConnectionAlive()) {
                PokerLog.i(TAG, "Logging the user out due to inactivity of more than " + pokerData.getSettings().getLogoutInactivityTime() + " minutes.");
                dispatchData(LogoutCallback::onLogout);
            } else {
                // The connection is down, so a full period is waited again; the check repeats
                // until the connection returns or the user is no longer logged in.
                resetLogoutTimer(getLogoutTime());
            }
        }
    }

    @Override
    protected void handleUserInteraction() {
        // Each interaction restarts the full period; with the feature disabled nothing is
        // scheduled or removed.
        if (shouldLogout()) {
            resetLogoutTimer(getLogoutTime());
        }
    }

    private boolean shouldLogout() {
        return pokerData.getSettings().isEnableLogoutAfterInactivity();
    }

    /**
     * The settings value is in minutes, so 15 becomes 15 * 60 * 1000 = 900000 milliseconds for
     * postDelayed; the long literals keep the product in long arithmetic.
     */
    private long getLogoutTime() {
        return pokerData.getSettings().getLogoutInactivityTime()
                * 60L
                * 1000L;
    }

}
