/*
 * Drives the app under Robolectric through the launcher, login, lobby and account flows, each test
 * starting on the screen where a user would start that job. Base-class helpers open an activity,
 * follow it to the next one started, wait for a dialog fragment, and read an alert's message by
 * its fragment tag. A test server behind the app answers logins and records connects and logouts,
 * so tests can check what reached it. Tests that need the fingerprint prompt, sign-up or the
 * language picker begin from loginAfterSession, so one full login and logout has already run.
 */
package com.melsaro.mobilepoker.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.KillAppActivity;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.changePassword.ForceChangePasswordDialog;
import com.melsaro.mobilepoker.ui.dialogs.ForgotPasswordChangePasswordDialog;
import com.melsaro.mobilepoker.ui.dialogs.ForgotPasswordDialog;
import com.melsaro.mobilepoker.ui.dialogs.LogoutDialog;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.ConfirmExitDialog;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;
import com.melsaro.mobilepoker.util.AlertDialogFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Locale;

/** Start, login and account, each from the screen the user starts it on. */
public class LoginJobsTest extends LoginTestBase {

    @Test
    public void coldStartStartsTheServiceAndOpensLogin() {
        // Opening the launcher must start the game service and hand over to the login screen; the
        // started-service intent is checked by its component class name.
        LauncherActivity launcher = open(LauncherActivity.class);
        Intent started = shadowOf(app).getNextStartedService();
        Activity login = next(launcher, LoginActivity.class);
        assertEquals(FlavorGameService.class.getName(), started.getComponent().getClassName());
        // The launcher finishes itself once it has handed over, and the login button is enabled
        // and ready.
        assertTrue(launcher.isFinishing());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        Activity login = launch();
        // The test server refuses this password, and its message appears in the alert under
        // ERROR_TAG; the login button is enabled again so the user can retry.
        typeLogin(login, "alice", "wrong");
        assertEquals(login.getString(R.string.wrong_password), alert(login, ERROR_TAG));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void reopeningWhileLoggedInGoesStraightToTheLobby() {
        // The first login leaves alice logged in, so launching again skips the login screen and
        // goes straight to the lobby.
        loginToLobby("alice");
        next(launch(), LobbyActivity.class);
    }

    @Test
    public void fingerprintLogsInWithTheSavedPassword() {
        Activity login = loginAfterSession();
        // waitFor polls until the biometric prompt exists, because it shows only after the login
        // screen has checked for a saved password.
        waitFor("fingerprint prompt", ShadowBiometricPrompt::getCurrentPrompt);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        next(login, LobbyActivity.class);
        // There are two connects: one from the session inside loginAfterSession and one from this
        // fingerprint login with the saved password.
        assertEquals(2, server.connects("alice"));
    }

    @Test
    public void forgotPasswordAsksForTheCode() {
        Activity login = launch();
        click(login, R.id.link_forgot_password);
        ForgotPasswordDialog forgot = dialog(login, ForgotPasswordDialog.class);
        type(forgot, R.id.forgotPassEmail, "alice@example.com");
        // Searching for an e-mail the server knows opens the code dialog; waiting for that dialog
        // is the assertion.
        press(forgot, R.id.forgotPassSearch);
        dialog(login, ForgotPasswordChangePasswordDialog.class);
    }

    @Test
    public void aWrongSecurityCodeIsRefused() {
        Activity login = launch();
        click(login, R.id.link_forgot_password);
        ForgotPasswordDialog forgot = dialog(login, ForgotPasswordDialog.class);
        type(forgot, R.id.forgotPassEmail, "alice@example.com");
        press(forgot, R.id.forgotPassSearch);
        ForgotPasswordChangePasswordDialog code = dialog(login, ForgotPasswordChangePasswordDialog.class);
        type(code, R.id.securityCodeEditText, "not-the-code");
        type(code, R.id.newPassword, "newsecret");
        type(code, R.id.confirmNewPassword, "newsecret");
        // The code is wrong, so the server's refusal shows under GENERAL_ERROR and the code dialog
        // stays added, letting the user type the code again.
        press(code, R.id.confirmSecurityCodeButton);
        assertEquals(login.getString(R.string.wrong_security_code), alert(login, AlertDialogFactory.GENERAL_ERROR));
        assertTrue(code.isAdded());
    }

    @Test
    public void signUpOpensTheFormAndASuccessReturnsToLogin() throws Exception {
        Activity login = loginAfterSession();
        click(login, R.id.btn_sign_up);
        SignUpWebActivity signUp = next(login, SignUpWebActivity.class);
        WebView page = signUp.findViewById(R.id.web_view);
        // The sign-up form is loaded from the test server's HTTP root with "signup" appended.
        assertEquals(server.httpUrl() + "signup", shadowOf(page).getLastLoadedUrl());
        // The page reaches the app through a JavaScript interface named PokerApp; the test calls
        // onRegistrationSuccess by reflection, as the page would. setAccessible allows the call
        // even if the interface's class is not public.
        Object js = shadowOf(page).getJavascriptInterface("PokerApp");
        Method registered = js.getClass().getMethod("onRegistrationSuccess");
        registered.setAccessible(true);
        registered.invoke(js);
        // A success closes the form and opens a new login screen, which shows the registration
        // alert under its own tag.
        Activity back = next(signUp, LoginActivity.class);
        assertEquals(back.getString(R.string.registration_success_message), alert(back, AlertDialogFactory.REGISTRATION_SUCCESS_TAG));
    }

    @Test
    public void pickingALanguageSwitchesTheAppLocale() {
        Activity login = loginAfterSession();
        PokerSpinner languages = login.findViewById(R.id.language_spinner);
        // The spinner stays hidden at first, so the test waits until it is visible before opening
        // it.
        waitFor("language picker", () -> languages.getVisibility() == View.VISIBLE);
        click(languages);
        // The spinner's drop-down is the latest popup window, and its content is the ListView of
        // languages.
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // The default Locale is saved and restored in finally so that a changed default never
        // leaks into later tests in the same JVM, even when the assertion fails.
        Locale before = Locale.getDefault();
        try {
            // Picking the item at position 1 must switch the application's configuration to German
            // ("de").
            list.performItemClick(null, 1, 1);
            assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void longPressOnTheVersionSharesTheLogs() {
        Activity login = launch();
        login.findViewById(R.id.loginAppVersion).performLongClick();
        // A long press on the version label starts a chooser that wraps an ACTION_SEND; the log
        // text it sends mentions the game service.
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("GameService"));
    }

    @Test
    public void backOnLoginAsksAndExitCloses() {
        Activity login = launch();
        // Back on the login screen does not close it directly but opens the exit confirmation.
        login.onBackPressed();
        ConfirmExitDialog exit = dialog(login, ConfirmExitDialog.class);
        press(exit, R.id.confirm_exit_ok);
        // Confirming starts KillAppActivity, finishes the login screen, and has the game service
        // stop itself.
        next(login, KillAppActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(shadowOf(service()).isStoppedBySelf());
    }

    @Test
    public void forcedPasswordChangeIsSentAndConfirmed() {
        // The server demands a password change from dave, so the lobby opens the forced-change
        // dialog as soon as it appears; the dialog can't be cancelled.
        Activity lobby = loginToLobby("dave");
        ForceChangePasswordDialog change = dialog(lobby, ForceChangePasswordDialog.class);
        assertFalse(change.isCancelable());
        type(change, R.id.force_change_old_password, "secret");
        type(change, R.id.force_change_new_password, "newsecret");
        type(change, R.id.force_change_confirm_password, "newsecret");
        press(change, R.id.force_change_password_ok);
        // The success message comes back under ERROR_TAG, the same tag used for server errors, and
        // the dialog then removes itself.
        assertEquals(lobby.getString(R.string.password_change_success), alert(lobby, ERROR_TAG));
        waitFor("dialog closed", () -> !change.isAdded());
    }

    @Test
    public void logoutFromTheDrawerReturnsToTheStart() {
        Activity lobby = loginToLobby("alice");
        // Logout from the drawer needs confirmation; afterwards the app returns to the launcher,
        // and the server must see both the logout and the closed socket.
        menu(lobby, R.id.navigation_item_logout);
        press(dialog(lobby, LogoutDialog.class), R.id.logout);
        next(lobby, LauncherActivity.class);
        waitFor("logout and closed socket at the server", () -> server.loggedOutAndClosed("alice"));
    }

    @Test
    public void idleForTheConfiguredMinutesLogsOut() {
        // The idle limit is set on the server before login so the session receives it with the
        // skin settings; idleFor then advances the paused main looper by exactly that minute.
        server.setIdleLogoutMinutes(1);
        Activity lobby = loginToLobby("alice");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        next(lobby, LauncherActivity.class);
        waitFor("logout and closed socket at the server", () -> server.loggedOutAndClosed("alice"));
    }

    @Test
    public void aMandatoryUpdateTurnsLoginIntoTheDownload() {
        // The server publishes a mandatory update whose APK is served from its own HTTP root.
        String apk = server.httpUrl() + "poker-2.5.0.54.apk";
        server.publishAppUpdate("2.5.0.54", apk, true);
        Activity login = launch();
        typeLogin(login, "alice", "secret");
        // The version check happens on login, and the update alert under "LoginActivity_version"
        // replaces the lobby; the alert can't be cancelled.
        assertEquals(login.getString(R.string.version_dialog_message), alert(login, "LoginActivity_version"));
        DialogFragment update = (DialogFragment) ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("LoginActivity_version");
        assertFalse(update.isCancelable());
        // The neutral button starts the download, and DownloadManager must receive exactly one
        // request, for the published APK URL.
        click(((AlertDialog) update.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        waitFor("download", () -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(apk, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
