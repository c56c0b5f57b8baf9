package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinDialog;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Run it twice, card order, table settings, hand history, the look, the jackpot. */
public class TableExtrasTest extends TableTestBase {

    /** Sorting by rank lays my Omaha cards out from the highest rank down. */
    @Test
    public void cardSort() throws Exception {
        PokerTableActivity table = openRing("Cairo");
        PlayerView mine = sitDown(table, "10");
        playUntil(table, "my four cards", () -> cardsShown(mine).size() == 4);
        click(inSettings(table, R.id.table_settings_card_sort_spinner));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 1, 1);
        run(300);
        List<Integer> ranks = new ArrayList<>();
        Field number = CardView.class.getDeclaredField("number");
        number.setAccessible(true);
        for (CardView card : cardsShown(mine)) ranks.add(number.getInt(card));
        List<Integer> sorted = new ArrayList<>(ranks);
        sorted.sort((a, b) -> b - a);
        assertEquals(4, ranks.size());
        assertEquals(sorted, ranks);
    }

    /** The empty seats switch hides or shows the free seats of the table I sit at. */
    @Test
    public void emptySeatsSetting() {
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "5");
        CompoundButton emptySeats = (CompoundButton) inSettings(table, R.id.table_settings_empty_seats_switch);
        boolean wasShown = emptySeats.isChecked();
        click(emptySeats);
        waitFor("the free seats redrawn", () -> (emptySeats(table) > 0) == !wasShown);
        assertEquals(!wasShown, emptySeats.isChecked());
    }

    /** The hand id lists the hands I played here; the last one steps on the replay table, and stop rewinds it. */
    @Test
    public void tableHandHistory() {
        PokerTableActivity table = openRing("Madrid Heads-up");
        int me = sitDown(table, "5").getPlayerId();
        playUntil(table, "a hand played to its end", () -> table().getTableInformation().getPreviousHandNumber() > 0);
        String played = String.valueOf(table().getTableInformation().getPreviousHandNumber());
        // With my seat left the bot plays no more: no turn or showdown here takes the screen from the replay.
        click(table, R.id.leaveTableBtn);
        click(dialog(table, LeaveTableDialog.class).getDialog().findViewById(R.id.leave_seat_button));
        click(table, R.id.handIdContainer);
        settleDrawers(table);
        View hand = waitFor("hand " + played + " listed", () -> find(table.findViewById(R.id.hand_id_recycler_view),
                v -> v instanceof TextView && v.isShown() && played.equals(((TextView) v).getText().toString())));
        while (!(hand.getParent() instanceof RecyclerView)) hand = (View) hand.getParent();
        click(hand);
        // The replay table opens once the drawer has slid shut.
        settleDrawers(table);
        PokerTableActivity replay = nextScreen(table, PokerTableActivity.class);
        click(replay, R.id.game_controls_hand_replay_next);
        waitFor("my seat in the replay", () -> seat(replay, me) != null);
        click(replay, R.id.game_controls_hand_replay_stop);
        waitFor("the replay rewound", () -> seat(replay, me) == null);
    }

    /** At a call-time table, leaving first asks to start the call time, which then runs at my seat. */
    @Test
    public void callTime() {
        PokerTableActivity table = openRing("Rome Call Time");
        PlayerView mine = sitDown(table, "5");
        table.onBackPressed();
        run(100);
        LeaveTableDialog leave = dialog(table, LeaveTableDialog.class);
        View start = leave.getDialog().findViewById(R.id.leave_table_call_time_button);
        assertTrue(start.isShown());
        assertFalse(leave.getDialog().findViewById(R.id.leave_table_button).isShown());
        click(start);
        waitFor("my call time running", () -> table().getMyData().getPlayerCallTimeData() != null
                && table().getMyData().getPlayerCallTimeData().isActivated());
        waitFor("the call time at my seat", () -> mine.findViewById(R.id.playerCallTime).isShown());
    }

    /** The table settings open the look picker; a tapped card back is the one cards now show. */
    @Test
    public void customizeLook() {
        // No one plays there, so no showdown closes the drawer.
        PokerTableActivity table = openRing("Lisbon Heads-up");
        click(table, R.id.table_menu_button);
        settleDrawers(table);
        click(table, R.id.table_settings_customize);
        // The dialog opens once the drawer has slid shut.
        settleDrawers(table);
        CustomizeSkinDialog look = dialog(table, CustomizeSkinDialog.class);
        RecyclerView backs = look.getDialog().findViewById(R.id.selection_card_back_recycler_view);
        waitFor("the card backs listed", () -> backs.getChildCount() == 4);
        click(backs.getChildAt(1).findViewById(R.id.selection_item_image));
        run(100);
        assertEquals("card_back_2", table.getResources().getCardBack());
    }

    /**
     * With run it twice on, my all-in called heads-up deals the rest of the board twice; both
     * boards stay on the table with the winner until the hand ends.
     */
    @Test
    public void runItTwice() {
        PokerTableActivity table = openRing("Madrid Heads-up");
        sitDown(table, "4");
        View runTwice = waitFor("the run it twice button", () -> visible(table, R.id.table_run_it_twice)
                ? table.findViewById(R.id.table_run_it_twice) : null);
        click(runTwice);
        run(300);
        waitFor("two boards and the winner on the table", () -> {
            if (visible(table, R.id.game_controls_bet_raise)) allIn(table);
            return !cardsShown(table.findViewById(R.id.second_series_cards)).isEmpty() && visible(table, R.id.handWonContainer);
        });
    }

    /** A four of a kind beaten at the jackpot table wins the jackpot, which the table announces. */
    @Test
    public void jackpotWon() {
        PokerTableActivity table = openRing("Amsterdam");
        PlayerView mine = sitDown(table, "5");
        playUntil(table, "a hand dealt to me", () -> cardsShown(mine).size() == 2);
        long players = table().getTableInformation().getPlayers().stream().filter(p -> p != null && p.getMoney() > 0).count();
        // Each hand gets its own high card; on a board of four aces all hold four of a kind, and
        // the lower kickers lose with it.
        List<Integer> cards = new ArrayList<>();
        for (int i = 0; i < 2 * players; i++) cards.add(44 - 4 * i + i % 4);
        cards.addAll(List.of(0, 48, 49, 50, 1, 51, 2, 4));
        server.stackDeck("Amsterdam", cards.toArray(new Integer[0]));
        TextView banner = playUntil(table, "the jackpot banner", () -> {
            TextView text = table.findViewById(R.id.jackpot_won_text);
            return text != null && text.isShown() ? text : null;
        });
        assertTrue(banner.getText().length() > 0);
    }

    private static int emptySeats(PokerTableActivity table) {
        int n = 0;
        for (PlayerView seat : seats(table)) if (seat.getPlayerId() == -11 && seat.getPosition() >= 0 && seat.isShown()) n++;
        return n;
    }
}
