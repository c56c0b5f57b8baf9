/*
 * Tests of the player and seat options at a ring table opened with openRing. Each test finds views
 * in the table activity or in a dialog, clicks them, and polls until the state from table(), the
 * service data or the views shows the change. Some tests set stubserver system properties before
 * openRing to change the hand timing, so a control that is shown only briefly stays up long enough
 * to be clicked.
 */
package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.dialogs.PlayerInfoDialog;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.dialogs.DealerTipDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.note.SetPlayerNoteDialog;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;

/** Other players, folded cards, show or muck, the waiting list and seat options. */
public class RingOptionsTest extends TableTestBase {

    /** A bot's seat opens its info; Mute mutes its emoticons. */
    @Test
    public void playerInfoMute() {
        PokerTableActivity table = openRing("Amsterdam");
        // A seat whose player id is above zero is taken as a bot's; find runs twice, once to test
        // and once to return the view.
        PlayerView bot = waitFor("a bot's seat", () -> find(table.getWindow().getDecorView(),
                v -> v instanceof PlayerView && ((PlayerView) v).getPlayerId() > 0) != null
                ? (PlayerView) find(table.getWindow().getDecorView(), v -> v instanceof PlayerView && ((PlayerView) v).getPlayerId() > 0)
                : null);
        tapSeat(bot);
        PlayerInfoDialog info = dialog(table, PlayerInfoDialog.class);
        TextView mute = info.getDialog().findViewById(R.id.mutePlayerButton);
        // The button first offers Mute, and after the click its text must change to Unmute.
        assertEquals(table.getString(R.string.mute), mute.getText().toString());
        click(mute);
        waitFor("Unmute offered", () -> table.getString(R.string.unmute).equals(mute.getText().toString()));
        // The muted flag is checked on the table's model of that player, not only on the button.
        assertTrue(table().getPlayer(bot.getPlayerId()).isMuted());
        waitFor("the muted mark on the seat", () -> bot.findViewById(R.id.mutedPlayerIcon).isShown());
    }

    /** A note written from the player's info is kept and marks the seat. */
    @Test
    public void playerNote() {
        PokerTableActivity table = openRing("Amsterdam");
        // Casting a null find result gives null, so the wait repeats until a seat with a positive
        // id appears.
        PlayerView bot = waitFor("a bot's seat", () -> (PlayerView) find(table.getWindow().getDecorView(),
                v -> v instanceof PlayerView && ((PlayerView) v).getPlayerId() > 0));
        tapSeat(bot);
        click(dialog(table, PlayerInfoDialog.class).getDialog().findViewById(R.id.editNoteButton));
        SetPlayerNoteDialog note = dialog(table, SetPlayerNoteDialog.class);
        ((TextView) note.getDialog().findViewById(R.id.player_note)).setText("calls too much");
        RecyclerView colours = note.getDialog().findViewById(R.id.colorsRecyclerView);
        // The wait lasts until all six colour swatches are bound; the fourth one, at index 3, is
        // the green one.
        View green = waitFor("the colours", () -> colours.getChildCount() == 6 ? colours.getChildAt(3).findViewById(R.id.note_image) : null);
        // The background is compared by identity, so a new drawable shows that the swatch was
        // picked.
        Drawable unpicked = green.getBackground();
        click(green);
        waitFor("green picked", () -> colours.getChildAt(3).findViewById(R.id.note_image).getBackground() != unpicked);
        click(note.getDialog().findViewById(R.id.set_player_note));
        // Notes are stored in the profile preferences, keyed by the player's id.
        waitFor("the note kept", () -> "calls too much".equals(
                service().getPokerData().getMemberProfilePreferences().getPlayerNotes().get(bot.getPlayerId())));
        ImageView mark = bot.findViewById(R.id.note_image_view);
        waitFor("the green note mark on the seat", () -> mark.isShown()
                && ((GradientDrawable) mark.getDrawable()).getColor().getDefaultColor() == 0xFF43A047);
        tapSeat(bot);
        waitFor("the note in the info", () -> text(dialog(table, PlayerInfoDialog.class).getDialog().getWindow().getDecorView(),
                "calls too much"));
    }

    /** After folding, holding my seat shows my folded cards; letting go hides them. */
    @Test
    public void peekFoldedCards() {
        PokerTableActivity table = openRing("Amsterdam");
        PlayerView mine = sitDown(table, "5");
        waitFor("my turn", () -> visible(table, R.id.game_controls_actions));
        click(table, R.id.game_controls_fold);
        waitFor("my fold", () -> table().getMyData().isHasFold());
        View area = mine.findViewById(R.id.clickArea);
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, so they form one gesture: holding shows my two folded
        // cards and the UP hides them.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor("my folded cards", () -> cardsShown(mine).size() == 2);
        area.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor("the cards hidden again", () -> cardsShown(mine).isEmpty());
    }

    /** Winning uncalled, I may show my cards; Show shows them to the table. */
    @Test
    public void showAfterWinning() {
        // Lengthens the pause after a hand to 3000 ms, so Show can be found and clicked before the
        // next deal.
        System.setProperty("stubserver.handPauseMs", "3000");
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "20");
        allIn(table);
        View show = waitFor("Show offered", () -> visible(table, R.id.game_controls_show_cards)
                ? table.findViewById(R.id.game_controls_show) : null);
        click(show);
        // The show panel must already be hidden right after the click, with no wait.
        assertTrue(!visible(table, R.id.game_controls_show_cards));
        openDrawerTab(table, HISTORY);
        // The history line starts with my name and the revealed-cards verb.
        String showed = "alice " + table.getString(R.string.history_verb_revealed_cards);
        waitFor("my cards shown", () -> find(inDrawer(table, R.id.tableHistoryRecyclerView), v -> v instanceof TextView
                && ((TextView) v).getText().toString().startsWith(showed)) != null);
    }

    /** At a full table, Wait puts me on its waiting list, and Leave takes me off it. */
    @Test
    public void waitingList() throws Exception {
        // Two other clients take seats 0 and 1 of table 105, so Lisbon Heads-up is full and offers
        // its waiting list.
        WebSocketClient bob = seatOther("bob", 105, 0);
        WebSocketClient dave = seatOther("dave", 105, 1);
        PokerTableActivity table = openRing("Lisbon Heads-up");
        View join = waitFor("the waiting list", () -> visible(table, R.id.wait_list_join_leave_button)
                ? table.findViewById(R.id.wait_list_join_leave_button) : null);
        click(join);
        waitFor("me on the list", () -> text(table.findViewById(R.id.wait_list_recycler_view), table.getString(R.string.you)));
        // Opened again, the table knows I am on the list, and Leave takes me off it.
        PokerTableActivity again = open(table.getIntent());
        TextView leave = waitFor("Leave", () -> again.<TextView>findViewById(R.id.wait_list_join_leave_button)
                .getText().toString().equals(again.getString(R.string.leave)) ? again.findViewById(R.id.wait_list_join_leave_button) : null);
        click(leave);
        // The count of waiting players in table 105's summary drops to 0 once the leave reaches
        // the server.
        waitFor("off the list", () -> service().getPokerData().getRingSummaries(105).getWaitingList() == 0);
        bob.close();
        dave.close();
    }

    /** The straddle switch turns straddling on, and I post one under the gun. */
    @Test
    public void straddle() {
        PokerTableActivity table = openRing("Amsterdam");
        PlayerView mine = sitDown(table, "10");
        View icon = waitFor("the straddle switch", () -> visible(table, R.id.straddle_icon) ? table.findViewById(R.id.straddle_icon) : null);
        click(icon);
        waitFor("straddle on", () -> table().isStraddleOn() && icon.isSelected());
        // Hands are played until my seat shows the straddle button, which only happens when the
        // turn puts me under the gun.
        playUntil(table, "my straddle", () -> mine.findViewById(R.id.straddleButton).isShown());
    }

    /** After a hand won before the river, the rabbit hunt deals out the board. */
    @Test
    public void rabbitHunt() {
        System.setProperty("stubserver.handPauseMs", "3000");
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "20");
        allIn(table);
        View rabbit = waitFor("the rabbit hunt", () -> visible(table, R.id.rabbit_hunting_button)
                ? table.findViewById(R.id.rabbit_hunting_button) : null);
        click(rabbit);
        // All five board cards must be dealt after the rabbit hunt.
        waitFor("the whole board", () -> cardsShown(table.findViewById(R.id.cardContainer)).size() == 5);
    }

    /** A folded player tips to replace the dealer, for a big blind. */
    @Test
    public void dealerTip() {
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "5");
        waitFor("my turn", () -> visible(table, R.id.game_controls_actions));
        click(table, R.id.game_controls_fold);
        // The stack is captured once the fold is recorded, so the tip is the only later change to
        // it.
        long chips = waitFor("my fold", () -> table().getMyData().isHasFold() ? table().getMyData().getMoney() : null);
        // The dealer's image URL identifies the current dealer, and a different URL means it was
        // replaced.
        String dealer = table().getDealerTipStatusData().getImageUrl();
        click(table, R.id.tableDealerView);
        click(dialog(table, DealerTipDialog.class).getDialog().findViewById(R.id.dealer_tip_replace));
        waitFor("a new dealer", () -> !dealer.equals(table().getDealerTipStatusData().getImageUrl()));
        waitFor("the tip dialog closed", () -> table.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof DealerTipDialog));
        // The replacement costs exactly 10 from my stack.
        assertEquals(chips - 10, table().getMyData().getMoney());
    }
}
