package com.melsaro.mobilepoker.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Rules and error paths the table jobs rest on: buy-in bounds, the time bank, paid emoticons. */
public class TableRulesTest extends TableTestBase {

    /** The buy-in refuses less than the table's minimum, caps more than its maximum, and pays what is typed to the cent. */
    @Test
    public void buyInBounds() {
        PokerTableActivity table = openRing("Amsterdam");
        tapSeat(waitFor("an empty seat", () -> seat(table, -11)));
        BuyChipsDialog buy = dialog(table, BuyChipsDialog.class);
        TextView amount = buy.getDialog().findViewById(R.id.addChipsValue);
        amount.setText("1");
        click(buy.getDialog().findViewById(R.id.addChipsBuy));
        assertNotNull(amount.getError());
        amount.setText("50");
        click(buy.getDialog().findViewById(R.id.addChipsBuy));
        assertEquals(table().getCurrencyData().getUserFriendlyValue(2000), amount.getText().toString());
        run(500);
        assertTrue(buy.isAdded());
        assertEquals(0, table().getMyData().getMoney());
        long before = service().getPokerData().getCashCurrencyBalance(1).getValue();
        amount.setText("4.35");
        click(buy.getDialog().findViewById(R.id.addChipsBuy));
        waitFor("$4.35 paid", () -> service().getPokerData().getCashCurrencyBalance(1).getValue() == before - 435);
    }

    /** When my time runs out the time bank counts down from its own length (10 s), not a clock time. */
    @Test
    public void timeBankCountsItsLength() {
        System.setProperty("stubserver.turnSeconds", "1");
        PokerTableActivity table = openRing("Amsterdam");
        PlayerView mine = sitDown(table, "5");
        TextView countdown = mine.findViewById(R.id.playerText);
        waitFor("the time bank countdown", () -> table().getMyData().getTimeBankStarted() > 0);
        run(300);
        long seconds = Long.parseLong(countdown.getText().toString());
        assertTrue("shows " + seconds, seconds > 0 && seconds <= 10);
    }

    /** With the free emoticons of the hand used up and no emotikens, one more is refused. */
    @Test
    public void extraEmoticonWithoutFunds() {
        System.setProperty("stubserver.botDelayMs", "4000"); // the free emoticons count per hand
        PokerTableActivity table = openRing("bob", "Amsterdam");
        for (int i = 0; i < 4; i++) {
            run(2100); // the wait between one's own emoticons
            openDrawerTab(table, GIFS);
            click(inDrawer(table, R.id.emoticon_image));
            run(300);
        }
        assertEquals(table.getString(R.string.emoticon_error_not_enough_funds), ShadowToast.getTextOfLatestToast());
    }
}
