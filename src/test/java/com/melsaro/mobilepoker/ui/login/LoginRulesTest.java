/*
 * Covers the rules and error paths behind the start, login and session jobs: redirects when logged
 * out, input and network checks before any request, saving the password when there is no biometric
 * sensor, the password-reset checks, the idle timer, optional updates, and the 45-second limit on
 * a lost connection. Each test drives real activities under Robolectric against the test server.
 * Time is moved forward on the paused main looper, so timers fire only when the test advances the
 * clock.
 */
package com.melsaro.mobilepoker.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.dialogs.ForgotPasswordChangePasswordDialog;
import com.melsaro.mobilepoker.ui.dialogs.ForgotPasswordDialog;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AlertDialogFactory;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.time.Duration;

/** The rules and error paths that the start, login and session jobs rest on. */
public class LoginRulesTest extends LoginTestBase {

    /**
     * Moves the main looper's clock forward by the given duration and runs each task that falls
     * due on the way.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void aScreenOpenedWhileLoggedOutGoesToTheLauncher() {
        // A lobby opened with no session redirects at once to the launcher.
        Activity lobby = open(LobbyActivity.class);
        next(lobby, LauncherActivity.class);
    }

    @Test
    public void loginWithAnEmptyFieldOrWithoutNetworkSendsNothing() {
        Activity login = launch();
        // An empty password sets an error on the password field instead of sending a login.
        typeLogin(login, "alice", "");
        assertNotNull(((TextView) login.findViewById(R.id.input_password)).getError());
        // Clearing the active network info makes the app see no connection, so the next login
        // shows the no-network alert.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        typeLogin(login, "alice", "secret");
        assertEquals(login.getString(R.string.no_network_message), alert(login, AlertDialogFactory.NO_NETWORK_TAG));
        // Running background work for 1000 ms gives any stray request time to arrive; zero
        // connects for alice proves that neither attempt reached the server, and the button is
        // still enabled.
        run(1000);
        assertEquals(0, server.connects("alice"));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void withoutAFingerprintSensorRememberMeKeepsThePassword() {
        // Reporting that biometrics can't authenticate makes the login screen offer remember-me
        // instead of the fingerprint prompt.
        ShadowBiometricManager sensor = Shadow.extract(app.getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(false);
        Activity login = launch();
        View rememberMe = login.findViewById(R.id.remember_me);
        waitFor("remember me", () -> rememberMe.getVisibility() == View.VISIBLE);
        click(rememberMe);
        typeLogin(login, "alice", "secret");
        StockActivity lobby = next(login, LobbyActivity.class);
        lobby.onLogout();
        // After logout, the login screen opens again through the launcher with the password
        // already filled in, and no biometric prompt is shown.
        Activity again = next(next(lobby, LauncherActivity.class), LoginActivity.class);
        TextView password = again.findViewById(R.id.input_password);
        waitFor("saved password", () -> "secret".equals(password.getText().toString()));
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void passwordResetRefusesUnknownMailsAndWeakPasswords() {
        Activity login = launch();
        click(login, R.id.link_forgot_password);
        ForgotPasswordDialog forgot = dialog(login, ForgotPasswordDialog.class);
        type(forgot, R.id.forgotPassEmail, "nobody@example.com");
        press(forgot, R.id.forgotPassSearch);
        // For an unknown e-mail, the server's own message is shown word for word under
        // GENERAL_ERROR.
        assertEquals("No account with this e-mail", alert(login, AlertDialogFactory.GENERAL_ERROR));

        ((LoginActivity) login).showPokerDialog(ForgotPasswordChangePasswordDialog.class,
                ForgotPasswordChangePasswordDialog.makeBundle("alice@example.com"));
        // The code dialog is opened here directly, with a bundle for a known e-mail; the password
        // "abcd" is refused with an error on the new-password field.
        ForgotPasswordChangePasswordDialog code = dialog(login, ForgotPasswordChangePasswordDialog.class);
        type(code, R.id.securityCodeEditText, "123456");
        type(code, R.id.newPassword, "abcd");
        type(code, R.id.confirmNewPassword, "abcd");
        press(code, R.id.confirmSecurityCodeButton);
        assertNotNull(((TextView) code.getDialog().findViewById(R.id.newPassword)).getError());
    }

    @Test
    public void theIdleTimerStartsAgainOnEachInteraction() {
        // Worked example with a one-minute limit: 50 s pass, an interaction restarts the timer,
        // and 50 s more is 100 s since login but only 50 s since the interaction, so the user is
        // still logged in. Another 10 s makes 60 s since the interaction, and the session ends.
        server.setIdleLogoutMinutes(1);
        Activity lobby = loginToLobby("alice");
        idle(Duration.ofSeconds(50));
        lobby.onUserInteraction();
        idle(Duration.ofSeconds(50));
        assertTrue(service().getPokerConnection().isUserLoggedIn());
        idle(Duration.ofSeconds(10));
        next(lobby, LauncherActivity.class);
    }

    @Test
    public void anOptionalUpdateIsOfferedAndTheLoginGoesOn() {
        // With an optional update, the alert uses the optional message and the login still goes on
        // to the lobby.
        server.publishAppUpdate("2.5.0.54", server.httpUrl() + "poker-2.5.0.54.apk", false);
        Activity login = launch();
        typeLogin(login, "alice", "secret");
        assertEquals(login.getString(R.string.version_dialog_message_optional), alert(login, "LoginActivity_version"));
        next(login, LobbyActivity.class);
    }

    @Test
    public void aConnectionThatStaysLostEndsTheSessionAfter45Seconds() {
        Activity lobby = loginToLobby("alice");
        server.setReachable(false);
        // Each loop step advances the clock by 1 s and then runs 20 ms of background work. At the
        // 40th step the session is still alive; after 46 steps, past 45 s without the server, it
        // ends and the lobby hands over to the launcher.
        for (int second = 0; second < 46; second++) {
            if (second == 40) {
                assertTrue(service().getPokerConnection().isUserLoggedIn());
            }
            idle(Duration.ofSeconds(1));
            run(20);
        }
        next(lobby, LauncherActivity.class);
        assertFalse(service().getPokerConnection().isUserLoggedIn());
    }
}
