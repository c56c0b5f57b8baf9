package com.melsaro.mobilepoker.ui.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.cashier.MenuJobsBase;
import com.melsaro.mobilepoker.ui.dialogs.RakebackLevelDialog;

import org.junit.Test;

/** The gifts dialog and the rakeback level, opened from the lobby drawer. */
public class GiftsJobsTest extends MenuJobsBase {

    /** Opens the gifts dialog from the drawer, on its bonuses tab. */
    private static ViewPager2 bonuses(Activity lobby) {
        menu(lobby, R.id.navigation_item_gifts);
        GiftsDialog gifts = dialog(lobby, GiftsDialog.class);
        ViewPager2 pager = waitFor("pager", () -> gifts.getDialog().findViewById(R.id.pager));
        waitFor("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 1);
        pager.setCurrentItem(1, false);
        waitForText(lobby, lobby.getString(R.string.signup_bonus));
        return pager;
    }

    /** The gifts dialog has the tabs the settings turn on, each with its list. */
    @Test
    public void giftsDialogShowsItsTabs() {
        Activity lobby = loginToLobby("alice");
        ViewPager2 pager = bonuses(lobby);
        assertEquals(4, pager.getAdapter().getItemCount());
        pager.setCurrentItem(2, false);
        waitForText(lobby, "bob");
        pager.setCurrentItem(3, false);
        waitForText(lobby, "Ticket Freeroll seat");
    }

    /** A bonus with enough points is unlocked: the server pays it and the app says so. */
    @Test
    public void bonusIsUnlocked() {
        Activity lobby = loginToLobby("alice");
        bonuses(lobby);
        tapBeside(lobby, lobby.getString(R.string.signup_bonus), R.id.unlockButton);
        waitForText(lobby, lobby.getString(R.string.successfully_unlocked_bonus));
        waitFor("bonus paid", () -> service().getPokerData().getCashCurrencyBalance(1).getValue() == 101000);
    }

    /** The drawer shows the rakeback level, and its dialog the progress to the next one. */
    @Test
    public void rakebackLevelShowsProgress() {
        Activity lobby = loginToLobby("alice");
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.navigation_item_rakeback).getVisibility());
        assertEquals("Silver", text(lobby, R.id.navigation_item_rakeback_level));
        menu(lobby, R.id.navigation_item_rakeback);
        dialog(lobby, RakebackLevelDialog.class);
        waitForText(lobby, "12%");
        waitForText(lobby, "Gold");
    }

    /** A bonus that needs more points than the player has cannot be unlocked. */
    @Test
    public void bonusNeedsEnoughPoints() {
        Activity lobby = loginToLobby("alice");
        bonuses(lobby);
        waitForText(lobby, lobby.getString(R.string.your_points_with_placeholder, 120));
        assertFalse(unlockButton(lobby, R.string.deposit_bonus).isEnabled());
        assertTrue(unlockButton(lobby, R.string.signup_bonus).isEnabled());
    }

    private static View unlockButton(Activity lobby, int bonusType) {
        return ((View) find(lobby, lobby.getString(bonusType), true).getParent()).findViewById(R.id.unlockButton);
    }
}
