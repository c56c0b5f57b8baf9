/*
 * Tests for the lobby's messenger button and the drawer's casino screens, built on the
 * MenuJobsBase helpers. Each test logs in as alice, reaches a screen through the lobby, and checks
 * the intent it starts, the tiles it shows or the page its web view loads.
 */
package com.melsaro.mobilepoker.ui.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.cashier.MenuJobsBase;

import org.junit.Test;

/** The lobby's messenger and casino buttons, the casino list and a game. */
public class CasinoJobsTest extends MenuJobsBase {

    /** The lobby's messenger button opens the messenger contact. */
    @Test
    public void messengerButtonOpensMessenger() {
        Activity lobby = loginToLobby("alice");
        // tap waits for a shown view whose text equals the string exactly, clicks it, then runs
        // for 100 ms.
        tap(lobby, lobby.getString(R.string.messenger));
        // The lobby only starts an intent here, so it is read from the shadow's queue of started
        // activities.
        Intent view = shadowOf(lobby).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://m.me/standin.poker", view.getDataString());
    }

    /** The casino list shows the server's casinos. */
    @Test
    public void casinoListShowsTheCasinos() {
        CasinoListActivity list = fromDrawer("alice", R.id.navigation_item_casino, CasinoListActivity.class);
        assertEquals("Blackjack", waitFor("tile", () -> list.<View>findViewById(R.id.casino_item_image)).getContentDescription());
    }

    /** More than the balance is refused; a game opens with the server's token. */
    @Test
    public void casinoGameOpensWithAToken() {
        CasinoListActivity list = fromDrawer("alice", R.id.navigation_item_casino, CasinoListActivity.class);
        // Tapping the tile's container, not its image, opens the buy-in amount dialog.
        click(waitFor("tile", () -> list.<View>findViewById(R.id.casino_item_container)));
        CasinoCashAmountDialog amount = dialog(list, CasinoCashAmountDialog.class);
        ((TextView) amount.getDialog().findViewById(R.id.money_value)).setText("5000");
        click(amount.getDialog().findViewById(R.id.ok));
        // waitForText also matches a toast, so this passes whether the refusal shows in the dialog
        // or as a toast.
        waitForText(list, list.getString(R.string.insufficient_funds));
        ((TextView) amount.getDialog().findViewById(R.id.money_value)).setText("10");
        // The same dialog is reused, which shows it stays open after a refused amount.
        click(amount.getDialog().findViewById(R.id.ok));
        CasinoWebViewActivity game = next(list, CasinoWebViewActivity.class);
        String url = loadedUrl(game);
        // The URL doubles as the assertion message, so a failure prints what was loaded.
        assertTrue(url, url.startsWith(server.httpUrl() + "casino/blackjack?token=") && url.contains("buyInAmount=10"));
    }
}
