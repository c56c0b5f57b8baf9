package com.melsaro.mobilepoker.ui.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import org.junit.Test;

/** The rules the lobby jobs rest on: registration refusals, play now against the balance, filters, drawer items. */
public class LobbyRulesTest extends LobbyTestBase {

    /** Each refusal of the server (ERROR 64, 66, 161, 65) is told in words, and nothing is registered. */
    @Test
    public void registrationRefusalsAreExplained() {
        LobbyActivity lobby = (LobbyActivity) loginToLobby("bob");
        tab(lobby, TableType.TOURNAMENT);
        refused(lobby, "Evening Freezeout", R.string.tournament_registration_not_enough_funds);
        refused(lobby, "Depositors Freeroll", R.string.tournament_registration_deposit_required);
        refused(lobby, "Ticket Freeroll", R.string.tournament_registration_no_ticket);
        openFilters(lobby);
        tap(lobby, "Privacy");
        tap(lobby, "Private");
        closeDrawer(lobby);
        refused(lobby, "Private Home Game", R.string.tournament_registration_private);
        assertEquals("$5", TourneyLobbyTest.balance(lobby));
    }

    /** A ticket for the tournament pays the registration instead of the balance. */
    @Test
    public void ticketPaysTheRegistration() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.TOURNAMENT);
        assertEquals(View.VISIBLE, in(row(lobby, "Ticket Freeroll"), R.id.tournament_item_ticket).getVisibility());
        TourneyLobbyTest.confirmRegistration(lobby, "Ticket Freeroll");
        waitFor("registered", () -> TourneyLobbyTest.button(lobby, "Ticket Freeroll").equals(lobby.getString(R.string.unregister)));
        waitFor("ticket used", () -> in(row(lobby, "Ticket Freeroll"), R.id.tournament_item_ticket).getVisibility() == View.GONE);
        assertEquals("$1,000", TourneyLobbyTest.balance(lobby));
    }

    /** Play now is not asked for when the buy-in is not below the balance. */
    @Test
    public void playNowNeedsABuyInBelowTheBalance() {
        LobbyActivity lobby = (LobbyActivity) loginToLobby("bob");
        tab(lobby, TableType.PLAY_NOW);
        shows(lobby, "6 players");
        click(lobby, R.id.lobby_play_now_button);
        run(1500);
        assertNull(service().getPokerData().getTableData(108));
        assertEquals("$5", TourneyLobbyTest.balance(lobby));
    }

    /** A second play now for the same choice is refused (ERROR 33) while seated there. */
    @Test
    public void playNowTwiceIsRefused() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.PLAY_NOW);
        shows(lobby, "6 players");
        click(lobby, R.id.lobby_play_now_button);
        waitFor("seated", () -> TourneyLobbyTest.balance(lobby).equals("$990"));
        click(lobby, R.id.lobby_play_now_button);
        shows(lobby, lobby.getString(R.string.play_now_join_same_table_error));
        assertEquals("$990", TourneyLobbyTest.balance(lobby));
    }

    /** Reset filters brings every table back. */
    @Test
    public void resetFiltersBringsEveryTableBack() {
        LobbyActivity lobby = lobby();
        tab(lobby, TableType.RING);
        openFilters(lobby);
        tap(lobby, "Limit");
        tap(lobby, "Fixed Limit");
        waitFor("fixed limit only", () -> !showsNow(lobby, "Amsterdam"));
        RecyclerView list = (RecyclerView) row(lobby, "Dublin").getParent();
        click(lobby, R.id.filters_reset_button);
        waitFor("every table back", () -> list.getAdapter().getItemCount() > 10);
        // The list stays where it was; the user scrolls up to the first tables.
        list.scrollToPosition(0);
        run(100);
        row(lobby, "Amsterdam");
        row(lobby, "Cairo");
    }

    /** Drawer: the skin's flags decide the items; the leaderboard item opens the skin's link. */
    @Test
    public void drawerItemsFollowTheSkin() {
        LobbyActivity lobby = lobby();
        for (int id : new int[]{R.id.navigation_item_cashier, R.id.navigation_item_contact_us, R.id.navigation_item_about}) {
            assertEquals(View.VISIBLE, lobby.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.navigation_item_leaderboard).getVisibility());
        menu(lobby, R.id.navigation_item_leaderboard);
        Intent browser = org.robolectric.Shadows.shadowOf(lobby).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/leaderboard/"));
    }

    /** Registers with the row button and expects the refusal's words, then closes the alert. */
    static void refused(LobbyActivity lobby, String name, int message) {
        TourneyLobbyTest.confirmRegistration(lobby, name);
        shows(lobby, lobby.getString(message));
        tap(lobby, "OK");
        assertEquals(lobby.getString(R.string.register), TourneyLobbyTest.button(lobby, name));
    }
}
