package com.melsaro.mobilepoker.ui.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.dialogs.CallTimeDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_ring.mix_table.MixTableDetailsDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_ring.ring_table.RingTableDetailsDialog;
import com.melsaro.mobilepoker.ui.jackpot.JackpotsInfoDialog;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.Test;

/** The lobby tabs, the ring list and what a ring row opens. */
public class RingLobbyTest extends LobbyTestBase {

    /** One tab per game the settings turn on; a tab shows its own list. */
    @Test
    public void tabsFollowTheSettingsAndShowTheirLists() {
        LobbyActivity lobby = lobby();
        assertEquals(5, ((TabLayout) lobby.findViewById(R.id.tab_layout)).getTabCount());
        tab(lobby, TableType.SIT_N_GO);
        row(lobby, "Heads-up Sit & Go");
    }

    /** Rows show seated/max players and follow the live lobby when someone sits. */
    @Test
    public void ringRowsShowPlayersAndFollowTheLiveLobby() throws Exception {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        TextView players = in(row(lobby, "Lisbon Heads-up"), R.id.player_number);
        assertEquals("0/2", players.getText().toString());
        Player bob = Player.login("bob");
        bob.send(10, "IdTable", 105, "Seat", 0);
        waitFor("1/2", () -> "1/2".equals(((TextView) in(row(lobby, "Lisbon Heads-up"), R.id.player_number)).getText().toString()));
        bob.close();
    }

    /** The name opens the details with the seated players; Join opens the table. */
    @Test
    public void detailsListPlayersAndJoinOpensTheTable() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        click(in(row(lobby, "Amsterdam"), R.id.game_name));
        dialog(lobby, RingTableDetailsDialog.class);
        shows(lobby, "_Bot");
        click(dialog(lobby, RingTableDetailsDialog.class).getDialog().findViewById(R.id.ring_details_dialog_take_seat_button));
        Activity table = open(started(lobby, PokerTableActivity.class));
        shows(table, "Amsterdam");
    }

    /** A tap on a row opens the table to watch. */
    @Test
    public void rowOpensTheTable() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        click(row(lobby, "Berlin"));
        Activity table = open(started(lobby, PokerTableActivity.class));
        shows(table, "Berlin");
        waitFor("table data", () -> service().getPokerData().getTableData(101) != null);
    }

    /** A locked tournament asks its password; a wrong one is refused, the right one opens it. */
    @Test
    public void privateTournamentNeedsItsPassword() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.TOURNAMENT);
        openFilters(lobby);
        tap(lobby, "Privacy");
        tap(lobby, "Private");
        closeDrawer(lobby);
        click(in(row(lobby, "Private Home Game"), R.id.tournament_item_image));
        JoinTablePasswordDialog dialog = dialog(lobby, JoinTablePasswordDialog.class);
        TextView field = dialog.getDialog().findViewById(R.id.password_field);
        field.setText("guess");
        click(dialog.getDialog().findViewById(R.id.join));
        waitFor("wrong password", () -> field.getError() != null && field.isEnabled());
        field.setText("home");
        click(dialog.getDialog().findViewById(R.id.join));
        Activity details = open(started(lobby, com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity.class));
        shows(details, "Private Home Game");
    }

    /** A mixed table's name lists its games; Take seat opens it. */
    @Test
    public void mixedTableListsItsVariants() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        click(in(row(lobby, "Mixed Games"), R.id.game_name));
        MixTableDetailsDialog dialog = dialog(lobby, MixTableDetailsDialog.class);
        shows(lobby, "Omaha");
        click(dialog.getDialog().findViewById(R.id.takeSeatButton));
        open(started(lobby, PokerTableActivity.class));
    }

    /**
     * A long press explains the row's icons; the jackpot and call-time icons, each on
     * its own tables only, explain themselves.
     */
    @Test
    public void iconsExplainThemselves() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        row(lobby, "Edinburgh Ante").performLongClick();
        dialog(lobby, LobbyLegendDialog.class);
        shows(lobby, "Ante");
        assertFalse(showsNow(lobby, lobby.getString(R.string.legend_call_time_title)));
        tapIcons(row(lobby, "Amsterdam"));
        assertNotNull(dialog(lobby, JackpotsInfoDialog.class));
        shows(lobby, "$2,500");
        assertFalse(lobby.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CallTimeDialog));
        tapIcons(row(lobby, "Rome Call Time"));
        assertNotNull(dialog(lobby, CallTimeDialog.class));
        shows(lobby, "05:00");
    }

    /** Taps each icon of the row that takes taps. */
    private static void tapIcons(android.view.View row) {
        android.view.ViewGroup icons = in(row, R.id.game_icons_container);
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (icons.getChildAt(i).hasOnClickListeners()) click(icons.getChildAt(i));
        }
    }

    /** A limit filter leaves only the tables of that limit. */
    @Test
    public void limitFilterNarrowsTheList() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        row(lobby, "Amsterdam");
        openFilters(lobby);
        tap(lobby, "Limit");
        tap(lobby, "Pot Limit");
        waitFor("only pot limit", () -> !showsNow(lobby, "Amsterdam"));
        row(lobby, "Cairo");
        assertFalse(showsNow(lobby, "Dublin"));
    }

    /** Another currency brings its own tables and balance. */
    @Test
    public void currencySwitchChangesListAndBalance() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        row(lobby, "Amsterdam");
        pick(lobby.findViewById(R.id.currencySpinner), 1);
        row(lobby, "Fun Table");
        assertFalse(showsNow(lobby, "Amsterdam"));
        waitFor("fun balance", () -> ((TextView) lobby.findViewById(R.id.navigation_item_available_number)).getText().toString().contains("50,000"));
        assertEquals(2, service().getPokerData().getDefaultCurrency().getId());
    }

    /** Opens the spinner and picks the item at the index, as a tap in its list does. */
    static void pick(android.view.View spinner, int index) {
        click(spinner);
        try {
            java.lang.reflect.Field list = spinner.getClass().getDeclaredField("listView");
            list.setAccessible(true);
            ((android.widget.ListView) list.get(spinner)).performItemClick(null, index, index);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        run(200);
    }
}
