/*
 * Drives the lobby as a user would, through the LobbyTestBase helpers, to check play now, the
 * tournament lists, registration from a row or from the details screen, and watching tournament
 * tables. Each test logs in, turns the pager with tab, finds rows by the name they show, and polls
 * with waitFor until server replies reach the screen. Balances are compared as the formatted text
 * the drawer shows. The static helpers at the end are also called from LobbyRulesTest, so a change
 * to them affects both classes.
 */
package com.melsaro.mobilepoker.ui.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.dialog.RequireRakebackDialog;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.Test;

/** Play now, the tournament lists, registration and the details screen. */
public class TourneyLobbyTest extends LobbyTestBase {

    /** Play now seats the player at a matching table and takes the buy-in. */
    @Test
    public void playNowSeatsAtAMatchingTable() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.PLAY_NOW);
        shows(lobby, "6 players");
        click(lobby, R.id.lobby_play_now_button);
        // Both the table data for 108 and its getMyData part must be present, so it is not enough
        // for the table to be known to the app.
        waitFor("seated", () -> service().getPokerData().getTableData(108) != null
                && service().getPokerData().getTableData(108).getMyData() != null);
        // From the $1,000 start (the value a refund returns to in the register test), a buy-in of
        // 10 leaves $990.
        waitFor("buy-in taken", () -> balance(lobby).equals("$990"));
    }

    /** The sit & go, spin & go and tournament tabs list their games, tournaments with start times. */
    @Test
    public void tournamentTabsListTheirGames() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.SPIN_N_GO);
        row(lobby, "Spin & Go 1$");
        tab(lobby, TableType.TOURNAMENT);
        View row = row(lobby, "Evening Freezeout");
        assertFalse(((TextView) in(row, R.id.tournament_item_start_time)).getText().toString().isEmpty());
        // Only digits and the slash are kept, so a label or spacing around the count does not
        // matter, e.g. "5 / 18" becomes "5/18".
        assertEquals("5/18", ((TextView) in(row, R.id.tournament_item_players_registered)).getText().toString().replaceAll("[^0-9/]", ""));
        // The countdown to the start stops with the lobby.
        TextView startsIn = in(row, R.id.tournament_item_starts_in);
        // Pause, stop and destroy run in the platform's order; the text is then cleared and a
        // second of run time passes, so any countdown still ticking would rewrite it.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(lobby);
        instrumentation.callActivityOnStop(lobby);
        instrumentation.callActivityOnDestroy(lobby);
        startsIn.setText("");
        run(1000);
        assertEquals("", startsIn.getText().toString());
    }

    /** Registering takes the buy-in and flips the row button; unregistering gives it back. */
    @Test
    public void registerAndUnregisterFromTheList() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.TOURNAMENT);
        confirmRegistration(lobby, "Evening Freezeout");
        waitFor("registered", () -> button(lobby, "Evening Freezeout").equals(lobby.getString(R.string.unregister)));
        // $1,000 less this tournament's buy-in gives $989, i.e. 11 is taken.
        waitFor("buy-in taken", () -> balance(lobby).equals("$989"));
        // A second confirm on the same row now unregisters, since the row button reads Unregister.
        confirmRegistration(lobby, "Evening Freezeout");
        waitFor("unregistered", () -> button(lobby, "Evening Freezeout").equals(lobby.getString(R.string.register)));
        waitFor("buy-in back", () -> balance(lobby).equals("$1,000"));
    }

    /** A freeroll for rake payers tells a player short of rake how much is needed. */
    @Test
    public void rakebackFreerollTellsWhatIsNeeded() {
        // Bob is the user short of rake here; the dialog is expected to show $10.
        LobbyActivity lobby = (LobbyActivity) loginToLobby("bob");
        tab(lobby, TableType.TOURNAMENT);
        confirmRegistration(lobby, "Loyalty Freeroll");
        dialog(lobby, RequireRakebackDialog.class);
        shows(lobby, "$10");
        // The row still offers Register, so the refusal left nothing registered.
        assertEquals(lobby.getString(R.string.register), button(lobby, "Loyalty Freeroll"));
    }

    /** The row image opens the details; info registers, players, prizes and structure list. */
    @Test
    public void detailsScreenShowsItsTabsAndRegisters() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.TOURNAMENT);
        click(in(row(lobby, "Evening Freezeout"), R.id.tournament_item_image));
        TournamentDetailsActivity details = open(started(lobby, TournamentDetailsActivity.class));
        // Page 1 lists the players, page 2 the tables and page 3 the structure where "10/20"
        // appears.
        assertEquals(4, ((TabLayout) details.findViewById(R.id.tab_layout)).getTabCount());
        shows(details, "Evening Freezeout");
        click(details.findViewById(R.id.tournament_info_register_button));
        click(dialog(details, TournamentRegistrationDialog.class).getDialog().findViewById(R.id.register));
        waitFor("unregister offered", () -> details.findViewById(R.id.tournament_info_unregister_button).getVisibility() == View.VISIBLE);
        page(details, 1);
        shows(details, "alice");
        shows(details, "_Bot");
        page(details, 3);
        shows(details, "10/20");
    }

    /** The tables tab of a running tournament opens a table to watch. */
    @Test
    public void runningTournamentTableCanBeWatched() throws Exception {
        // Message 121 registers bob for tournament 5000 before alice's lobby loads, so the sit &
        // go can already be running when its row is sought.
        Player bob = Player.login("bob");
        bob.send(121, "IdTournament", 5000, "Register", true);
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.SIT_N_GO);
        View started = runningRow(lobby, "Heads-up Sit & Go");
        click(in(started, R.id.tournament_item_image));
        TournamentDetailsActivity details = open(started(lobby, TournamentDetailsActivity.class));
        page(details, 2);
        // waitFor keeps polling while findViewById returns null, until the tables page has laid
        // out the container.
        click(waitFor("table row", () -> details.findViewById(R.id.tournament_table_container)));
        Activity table = open(started(details, PokerTableActivity.class));
        shows(table, "bob");
        // Bob's socket is closed so his connection does not outlive the test.
        bob.close();
    }

    /** A tournament seat opens its table by itself; the details lead back to it. */
    @Test
    public void tournamentSeatOpensAndDetailsLeadBack() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.SPIN_N_GO);
        confirmRegistration(lobby, "Spin & Go 1$");
        // The table is opened by the app after registration, with no tap; open makes it the
        // running activity.
        open(started(lobby, PokerTableActivity.class));
        click(in(runningRow(lobby, "Spin & Go 1$"), R.id.tournament_item_image));
        TournamentDetailsActivity details = open(started(lobby, TournamentDetailsActivity.class));
        // Returns null until the button is visible, so waitFor keeps polling rather than clicking
        // a hidden view.
        View viewMyTable = waitFor("view my table", () -> {
            View button = details.findViewById(R.id.viewMyTableButton);
            return button.getVisibility() == View.VISIBLE ? button : null;
        });
        click(viewMyTable);
        open(started(details, PokerTableActivity.class));
    }

    /** Opens the row's registration dialog and confirms it. */
    static void confirmRegistration(LobbyActivity lobby, String name) {
        click(in(row(lobby, name), R.id.tournament_item_register_button));
        TournamentRegistrationDialog dialog = dialog(lobby, TournamentRegistrationDialog.class);
        shows(lobby, name);
        click(dialog.getDialog().findViewById(R.id.register));
        // Waits until the fragment is removed, so the next search of dialog roots does not find
        // this dialog again.
        waitFor("dialog closed", () -> !dialog.isAdded());
    }

    /** The row of the started game of that name, not the copy that opens for registration when it starts. */
    static View runningRow(Activity lobby, String name) {
        String running = lobby.getString(R.string.lobby_status_running);
        return waitFor(name + " running", () -> {
            // Only the first "running" label found is checked; if it belongs to another game, the
            // row is rejected and the wait repeats.
            View row = findText(lobby, s -> s.equals(running));
            while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
            // The row counts only when it also shows the exact name, which tells the started game
            // apart from its registration copy.
            return row != null && findText(row, s -> s.equals(name)) != null ? row : null;
        });
    }

        /**
         * Reads the row button's text, which reads Register or Unregister depending on the
         * player's registration.
         */
        static String button(Activity lobby, String name) {
        return ((TextView) in(row(lobby, name), R.id.tournament_item_register_button)).getText().toString();
    }

    static String balance(Activity lobby) {
        // The drawer's available balance as formatted text, e.g. "$1,000".
        return ((TextView) lobby.findViewById(R.id.navigation_item_available_number)).getText().toString();
    }

    static void page(Activity details, int index) {
        ((TabLayout) details.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Gives the pager 300 ms of run time to settle on the selected tab before its contents are
        // searched.
        run(300);
    }
}
