/*
 * Tests of the game service while a user is in the lobby: its foreground notification and kill
 * action, and reconnection after the server or the device's network goes away. The notification's
 * pending intents are unwrapped with Robolectric shadows into the intents they carry. The kill
 * intent is then handed straight to onStartCommand, as the system would deliver it.
 */
package com.melsaro.mobilepoker.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.KillAppActivity;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.testing.PokerAppTest;
import com.melsaro.mobilepoker.ui.service.GameService;

import org.junit.Test;

/** The game service and its connection, while the user is in the lobby. */
public class ServiceJobsTest extends PokerAppTest {

    /**
     * Tag of the connecting dialog fragment; the reconnect test looks it up in the fragment
     * manager instead of matching its text.
     */
    private static final String CONNECTING = "AlertDialogFragment.CONNECTION";

    /** What the system delivers to the service when the notification's kill action is tapped. */
    private Intent killAction() {
        // Reads the first action of the latest foreground notification, so it relies on the kill
        // action being at index 0.
        Notification notification = shadowOf(service()).getLastForegroundNotification();
        return shadowOf(notification.actions[0].actionIntent).getSavedIntent();
    }

    @Test
    public void serviceRunsInTheForegroundWithAKillAction() {
        assertEquals(9002, shadowOf(service()).getLastForegroundNotificationId());
        Notification notification = shadowOf(service()).getLastForegroundNotification();
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        Intent kill = killAction();
        assertEquals(FlavorGameService.class.getName(), kill.getComponent().getClassName());
        assertEquals(GameService.LOCAL_KILL_APP_NOTIFICATION, kill.getAction());
    }

    @Test
    public void theKillActionClosesEveryScreenAndTheService() {
        Activity lobby = loginToLobby("alice");
        // Passes flags 0 and start id 1, values only the service's own handling reads.
        service().onStartCommand(killAction(), 0, 1);
        Activity killer = next(lobby, KillAppActivity.class);
        // Both the lobby and the KillAppActivity it started must be finishing, and the service
        // must have stopped itself.
        assertTrue(lobby.isFinishing());
        assertTrue(killer.isFinishing());
        assertTrue(shadowOf(service()).isStoppedBySelf());
    }

    @Test
    public void aLostConnectionShowsConnectingAndRecoversTheLogin() {
        FragmentManager screen = ((FragmentActivity) loginToLobby("alice")).getSupportFragmentManager();
        // Making the server unreachable drops the connection; the connecting dialog should then
        // appear.
        server.setReachable(false);
        waitFor("connecting dialog", () -> screen.findFragmentByTag(CONNECTING) != null);
        server.setReachable(true);
        // Two connects for alice means the service logged in again on its own after the first
        // login.
        waitFor("second login", () -> server.connects("alice") == 2);
        // The dialog must be removed only after that login, so the order of these waits matters.
        waitFor("connecting dialog gone", () -> screen.findFragmentByTag(CONNECTING) == null);
        assertTrue(service().getPokerConnection().isUserLoggedIn());
    }

    @Test
    public void aReturningNetworkReconnects() {
        loginToLobby("alice");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network and broadcasting the connectivity change makes the device
        // look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Lets the offline broadcast be handled before the network is restored; without it both
        // changes could be seen together and no reconnect forced.
        run(100);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("login again", () -> server.connects("alice") == 2);
    }
}
