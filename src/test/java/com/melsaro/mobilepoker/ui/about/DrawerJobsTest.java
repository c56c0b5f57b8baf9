/*
 * Drives drawer jobs through the real screens against the stub server: self-exclusion, contact,
 * about, the leaderboard link and an operator broadcast. Outside targets such as mail or a web
 * page are not opened; each is checked as the intent that the screen starts.
 */
package com.melsaro.mobilepoker.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.cashier.MenuJobsBase;
import com.melsaro.mobilepoker.ui.contactUs.ContactUsActivity;
import com.melsaro.mobilepoker.ui.dialogs.MessageInfoDialog;
import com.melsaro.mobilepoker.ui.dialogs.version_changelog.VersionChangelogDialog;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.selfExclude.SelfExcludeActivity;

import org.junit.Test;

/** Self-exclusion, contact us, about, the leaderboard and a broadcast. */
public class DrawerJobsTest extends MenuJobsBase {

    /** A self-excluded player is logged out and cannot log in again. */
    @Test
    public void selfExcludedPlayerIsLoggedOutForGood() {
        SelfExcludeActivity screen = fromDrawer("alice", R.id.navigation_item_self_exclude, SelfExcludeActivity.class);
        // The exclude button stays disabled until the confirmation is ticked.
        assertFalse(screen.findViewById(R.id.self_exclude_button).isEnabled());
        click(screen, R.id.self_exclude_confirm);
        click(screen, R.id.self_exclude_button);
        waitForText(screen, "You have been successfully self excluded.");
        // Logging out sends the app back to the launcher, and the test opens that intent itself.
        Intent launcher = waitFor("logged out", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        // The launcher hands on to login, where the same credentials now get the self-exclusion
        // message instead of the lobby.
        Activity login = next(open(launcher), LoginActivity.class);
        typeLogin(login, "alice", "secret");
        waitForText(login, login.getString(R.string.login_self_exclusion));
    }

    /** A contact opens its address. */
    @Test
    public void contactOpensItsAddress() {
        ContactUsActivity screen = fromDrawer("alice", R.id.navigation_item_contact_us, ContactUsActivity.class);
        // The tap goes to the item container beside the E-mail label, and the started intent is a
        // VIEW of a mailto address; no mail is sent.
        tapBeside(screen, "E-mail", R.id.contact_item_container);
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
    }

    /** About shows the version, and What's new the change log. */
    @Test
    public void aboutShowsVersionAndChangelog() {
        AboutActivity about = fromDrawer("alice", R.id.navigation_item_about, AboutActivity.class);
        // The version text is the formatted version string resource.
        assertEquals(about.getString(R.string.version, "2.5.0.53"), text(about, R.id.aboutAppVersion));
        click(about, R.id.whatsNewTextView);
        // What's new opens the changelog dialog, whose text must then appear.
        dialog(about, VersionChangelogDialog.class);
        waitForText(about, "Lobby, tables, cashier and shop");
    }

    /** The drawer's leaderboard item opens the skin's leaderboard page. */
    @Test
    public void leaderboardOpensItsPage() {
        Activity lobby = loginToLobby("alice");
        // The leaderboard item must be visible before the menu taps it.
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.navigation_item_leaderboard).getVisibility());
        menu(lobby, R.id.navigation_item_leaderboard);
        Intent page = shadowOf(lobby).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page is the stub server's HTTP address with the leaderboard path added.
        assertEquals(server.httpUrl() + "leaderboard/", page.getDataString());
    }

    /** A broadcast from the operators pops up on the open screen. */
    @Test
    public void broadcastIsShown() {
        Activity lobby = loginToLobby("alice");
        // The server pushes the broadcast while the lobby is open, and the test waits for the
        // dialog and then for its title and text.
        server.broadcast("Maintenance", "The tables close at midnight.");
        dialog(lobby, MessageInfoDialog.class);
        waitForText(lobby, "Maintenance");
        waitForText(lobby, "The tables close at midnight.");
    }
}
