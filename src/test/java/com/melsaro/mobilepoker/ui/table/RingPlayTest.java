package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.DepositNowDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;

import org.junit.Test;

/** Playing at a ring table, from the lobby row to leaving. */
public class RingPlayTest extends TableTestBase {

    /**
     * A watched hand deals its board; with a second table open, my turn at the first brings
     * it up, and a swipe moves on to the other one.
     */
    @Test
    public void playAndMultiTable() {
        PokerTableActivity amsterdam = openRing("Amsterdam");
        waitFor("the flop on the felt", () -> find(amsterdam.findViewById(R.id.cardContainer),
                v -> v instanceof com.melsaro.mobilepoker.ui.table.customViews.CardView && v.isShown()) != null);
        sitDown(amsterdam, "5");
        System.setProperty("stubserver.botDelayMs", "3000"); // my next turn only once Cairo is open
        // A bot whose turn began 0.5 to 1.5 s ago thinks at that pace and has time left for Cairo to open.
        playUntil(amsterdam, "a bot to act", () -> {
            PlayerData bot = table().getPlayer(table().getTableInformation().getCurrentPlayerTurn());
            long thinking = bot == null ? 0 : System.currentTimeMillis() - bot.getPlayerTurnStarted();
            return !table().getPlayerTurnChangeData().isMyTurn() && thinking > 500 && thinking < 1500;
        });
        PokerTableActivity cairo = tapRing("Cairo");
        waitFor("my turn at Amsterdam brought up", () -> "Amsterdam".equals(table().getTableSummariesData().getName())
                && visible(cairo, R.id.game_controls_actions));
        click(cairo, R.id.game_controls_check_call);
        swipe(cairo, -1);
        waitFor("Cairo brought up", () -> "Cairo".equals(table().getTableSummariesData().getName()));
        assertEquals(PokerTableActivity.class.getName(), shadowOf(cairo).getNextStartedActivity().getComponent().getClassName());
    }

    /** Tapping an empty seat takes it and asks for the buy-in. */
    @Test
    public void takeSeat() {
        PokerTableActivity table = openRing("Amsterdam");
        tapSeat(waitFor("an empty seat", () -> seat(table, -11)));
        dialog(table, BuyChipsDialog.class);
        PlayerData me = table().getMyData();
        assertEquals("alice", me.getName());
        assertEquals(0, me.getMoney());
    }

    /** The amount typed into the buy-in dialog becomes the stack, and leaves the balance. */
    @Test
    public void buyIn() {
        PokerTableActivity table = openRing("Amsterdam");
        long before = balance();
        PlayerView mine = sitDown(table, "7.50");
        assertEquals(before - 750, balance());
        long stack = table().getMyData().getMoney() + table().getMyData().getMoneyBid();
        assertEquals(750, stack);
        assertEquals(table().getCurrencyData().getUserFriendlyValue(table().getMyData().getMoney()),
                shown(mine, R.id.playerBalance));
    }

    /** A seat the balance can't pay for offers a deposit, which opens the cashier. */
    @Test
    public void depositPrompt() {
        PokerTableActivity table = openRing("bob", "Cairo");
        tapSeat(waitFor("an empty seat", () -> seat(table, -11)));
        DepositNowDialog prompt = dialog(table, DepositNowDialog.class);
        View deposit = waitFor("the deposit button", () -> prompt.getDialog().findViewById(R.id.deposit_now).isShown()
                ? prompt.getDialog().findViewById(R.id.deposit_now) : null);
        click(deposit);
        nextScreen(table, CashierActivity.class);
    }

    /** A bet on my turn moves chips from my stack into the pot. */
    @Test
    public void betAction() {
        PokerTableActivity table = openRing("Amsterdam");
        PlayerView mine = sitDown(table, "10");
        waitFor("my turn", () -> visible(table, R.id.game_controls_actions) && visible(table, R.id.game_controls_bet_raise));
        String stackBefore = shown(mine, R.id.playerBalance);
        long chipsBefore = table().getMyData().getMoney();
        String potBefore = shown(table.getWindow().getDecorView(), R.id.tableTotalPotContainer);
        click(table, R.id.game_controls_bet_raise); // opens the bet panel
        click(table, R.id.game_controls_bet_raise); // bets the least raise
        waitFor("my bet", () -> table().getMyData().getMoney() < chipsBefore);
        assertNotEquals(stackBefore, shown(mine, R.id.playerBalance));
        assertNotEquals(potBefore, shown(table.getWindow().getDecorView(), R.id.tableTotalPotContainer));
    }

    /** A fold ticked before my turn is sent when the turn comes. */
    @Test
    public void preActionFold() {
        System.setProperty("stubserver.botDelayMs", "500"); // time to tick it before the turn
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "10");
        CheckBox fold = table.findViewById(R.id.game_controls_pre_action_fold);
        playUntil(table, "a fold pre-action", () -> visible(table, R.id.game_controls_pre_actions)
                && table.getString(R.string.fold).equals(fold.getText().toString()));
        click(fold);
        waitFor("my folded seat", () -> table().getMyData().isHasFold());
        assertFalse(visible(table, R.id.game_controls_actions));
    }

    /** A player sat out by the server comes back with I'm back. */
    @Test
    public void sitOutAndBack() {
        System.setProperty("stubserver.turnSeconds", "1");
        System.setProperty("stubserver.timeBankSeconds", "1");
        PokerTableActivity table = openRing("Amsterdam");
        sitDown(table, "10");
        View back = waitFor("I'm back", () -> visible(table, R.id.table_seat_out_i_am_back)
                ? table.findViewById(R.id.table_seat_out_i_am_back) : null);
        assertTrue(table().getMyData().isSitOut());
        click(back);
        waitFor("my seat playing again, I'm back gone", () -> !table().getMyData().isSitOut()
                && !visible(table, R.id.table_seat_out_i_am_back));
    }

    /** Back while seated asks, and leaving gives the chips back and closes the table. */
    @Test
    public void leaveTable() {
        PokerTableActivity table = openRing("Berlin");
        long before = balance();
        sitDown(table, "20");
        table.onBackPressed();
        run(100);
        click(dialog(table, LeaveTableDialog.class).getDialog().findViewById(R.id.leave_table_button));
        waitFor("the table to close", table::isFinishing);
        assertNull(service().getPokerData().getActiveTable());
        waitFor("the chips back in the balance", () -> balance() > before - 2000);
    }

    private long balance() {
        return service().getPokerData().getCashCurrencyBalance(1).getValue();
    }

    /** A fling across the felt; direction -1 is to the left. */
    private static void swipe(PokerTableActivity table, int direction) {
        View felt = table.findViewById(R.id.tableImage);
        long t = SystemClock.uptimeMillis();
        float x = direction < 0 ? 400 : 100;
        for (int i = 0; i <= 3; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            felt.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x + direction * i * 100, 300, 0));
        }
    }
}
