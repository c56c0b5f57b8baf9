package com.melsaro.mobilepoker.ui.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ui.NewThemeDialog;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.common.dialog.InfoDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Banners, promotion, recent tables, hand history, chat, counters, waiting list, themes, alignment, club. */
public class LobbyExtrasTest extends LobbyTestBase {

    /** A cashier banner among the ring rows opens the cashier. */
    @Test
    public void cashierBannerOpensTheCashier() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        View banner = waitFor("banner", () -> lobby.findViewById(R.id.banner_image));
        click(banner);
        started(lobby, CashierActivity.class);
    }

    /** After login the welcome message and the settings' promotion show; the promotion leads to its tournament's registration. */
    @Test
    public void welcomeAndPromotionPopupLeadToRegistration() {
        LobbyActivity lobby = lobby();
        dialog(lobby, InfoDialog.class);
        shows(lobby, "Welcome to the stand-in poker server");
        PopupDialog popup = dialog(lobby, PopupDialog.class);
        shows(lobby, "Tonight: Evening Freezeout");
        View register = waitFor("register offered", () -> {
            View button = popup.getDialog().findViewById(R.id.popup_register);
            return button.getVisibility() == View.VISIBLE ? button : null;
        });
        click(register);
        dialog(lobby, TournamentRegistrationDialog.class);
        shows(lobby, lobby.getString(R.string.register_for_tournament));
    }

    /** The recent tables bar lists the open tables; a tap switches to that one. */
    @Test
    public void recentBarSwitchesToATable() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        click(row(lobby, "Berlin"));
        started(lobby, PokerTableActivity.class);
        click(row(lobby, "Cairo"));
        started(lobby, PokerTableActivity.class);
        waitFor("Cairo active", () -> service().getPokerData().getActiveTableId() == 102);
        tapRecent(lobby, "Berlin");
        started(lobby, PokerTableActivity.class);
        waitFor("Berlin active", () -> service().getPokerData().getActiveTableId() == 101);
    }

    /** A played hand, found by its number in the hand history drawer, plays on the replay table. */
    @Test
    public void playedHandIsFoundAndReplayed() {
        LobbyActivity lobby = lobby();
        click(lobby, R.id.lobby_play_now_button);
        // The recent bar shows my cards instead of the table's name once I am dealt in.
        click(waitFor("the table in the recent bar", () -> {
            View entry = lobby.findViewById(R.id.recent_table_click_view);
            return entry != null && entry.isShown() ? entry : null;
        }));
        Activity table = open(started(lobby, PokerTableActivity.class));
        View fold = waitFor("my turn", () -> {
            View button = table.findViewById(R.id.game_controls_fold);
            return button != null && button.isShown() ? button : null;
        });
        TableData data = service().getPokerData().getTableData(108);
        int hand = data.getTableInformation().getHandNumber();
        click(fold);
        waitFor("next hand", () -> data.getTableInformation().getHandNumber() > hand);
        // Left, so that no turn of mine there takes the screen from the replay.
        click(table, R.id.leaveTableBtn);
        click(dialog(table, LeaveTableDialog.class).getDialog().findViewById(R.id.leave_table_button));
        menu(lobby, R.id.navigation_item_hand_history);
        TextView search = lobby.findViewById(R.id.hand_id_search);
        // A number too long for a hand id is not searched for.
        search.setText("99999999999999999999");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.setText(String.valueOf(hand));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        click(row(lobby, String.valueOf(hand)));
        Activity replay = open(started(lobby, PokerTableActivity.class));
        click(replay, R.id.game_controls_hand_replay_play_pause);
        shows(replay, replay.getString(R.string.hand_replay_pause));
        shows(replay, replay.getString(R.string.hand_id_with_number, hand));
        shows(replay, replay.getString(R.string.total_pot_with_amount, "$0.15"));
        assertFalse(showsNow(replay, "$-0.01"));
    }

    /** A lobby chat line of another player shows in the chat preview. */
    @Test
    public void lobbyChatShowsOtherPlayersLines() throws Exception {
        LobbyActivity lobby = lobby();
        Player bob = Player.login("bob");
        bob.send(20, "IdTable", 0, "Text", "hello lobby");
        TextView preview = shows(lobby, "hello lobby");
        assertTrue(preview.getText().toString().contains("bob"));
        bob.close();
    }

    /** The drawer counts players online, tables in play and, live, the running ring tables. */
    @Test
    public void drawerShowsTheCounters() throws Exception {
        LobbyActivity lobby = lobby();
        waitFor("players online", () -> text(lobby, R.id.navigation_item_players_online_number).equals("21"));
        assertEquals("10", text(lobby, R.id.navigation_item_active_tables_number));
        Player bob = Player.login("bob");
        bob.send(10, "IdTable", 103, "Seat", 5);
        waitFor("ring tables running", () -> text(lobby, R.id.navigation_item_ring_tables_number).equals("5"));
        bob.close();
    }

    /** A seat freed at a full table seats the waiting player and opens the table. */
    @Test
    public void waitingListSeatOpensTheTable() throws Exception {
        Player bob = Player.login("bob");
        Player dave = Player.login("dave");
        bob.send(10, "IdTable", 105, "Seat", 0);
        dave.send(10, "IdTable", 105, "Seat", 1);
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        waitFor("full", () -> ((TextView) in(row(lobby, "Lisbon Heads-up"), R.id.player_number)).getText().toString().equals("2/2"));
        click(row(lobby, "Lisbon Heads-up"));
        ActivityController<PokerTableActivity> table = Robolectric.buildActivity(PokerTableActivity.class,
                started(lobby, PokerTableActivity.class)).setup();
        shows(table.get(), "Lisbon Heads-up");
        click(table.get().findViewById(R.id.wait_list_join_leave_button));
        waitFor("waiting", () -> service().getPokerData().getRingSummaries(105).getWaitingList() == 1);
        table.pause().stop().destroy();
        dave.send(105, "IdTable", 105);
        started(lobby, PokerTableActivity.class);
        waitFor("seated", () -> service().getPokerData().getTableData(105).getMyData() != null);
        bob.close();
        dave.close();
    }

    /** A promoted theme is offered once, not again on the next lobby. */
    @Test
    public void promotedThemeIsOfferedOnce() {
        LobbyActivity lobby = lobby();
        assertNotNull(dialog(lobby, NewThemeDialog.class));
        LobbyActivity again = open(LobbyActivity.class);
        waitFor("connected", () -> text(again, R.id.navigation_item_user_name).equals("alice"));
        run(500);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(NewThemeDialog.class.getSimpleName()));
    }

    /** The alignment item asks the server for its page and opens it. */
    @Test
    public void externalAlignmentOpensItsPage() {
        LobbyActivity lobby = lobby();
        View item = lobby.findViewById(R.id.navigation_item_external_alignment);
        waitFor("alignment offered", () -> item.getVisibility() == View.VISIBLE);
        menu(lobby, R.id.navigation_item_external_alignment);
        Intent browser = waitFor("browser", () -> {
            Intent intent = org.robolectric.Shadows.shadowOf(lobby).getNextStartedActivity();
            return intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) ? intent : null;
        });
        assertTrue(browser.getDataString().contains("/alignment/"));
    }

    /** In landscape, a club code joins that club. */
    @Test
    @Config(qualifiers = "w1600dp-h800dp-land")
    public void clubCodeJoinsTheClub() {
        LobbyActivity lobby = lobby();
        waitFor("club block", () -> lobby.findViewById(R.id.navigation_item_club).getVisibility() == View.VISIBLE);
        click(lobby, R.id.lobby_menu_button);
        settleDrawers(lobby);
        ((TextView) lobby.findViewById(R.id.club_code)).setText("ABC");
        click(lobby, R.id.club_join_button);
        waitFor("joined", () -> text(lobby, R.id.club_name).equals("ABC"));
        assertEquals(lobby.getString(R.string.club_joined, "ABC"), ShadowToast.getTextOfLatestToast());
        assertFalse(text(lobby, R.id.club_code).contains("ABC"));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the recent bar entry of the named table. */
    static void tapRecent(LobbyActivity lobby, String name) {
        View bar = lobby.findViewById(R.id.recent_table_list_recycler_view);
        View entry = waitFor("recent " + name, () -> findText(bar, s -> s.equals(name)));
        while (entry.getParent() != bar) entry = (View) entry.getParent();
        click(entry.findViewById(R.id.recent_table_click_view));
        run(100);
    }
}
