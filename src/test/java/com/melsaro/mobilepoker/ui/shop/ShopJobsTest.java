/*
 * Tests of the shop, driven through its screens the way a user would. shopTile opens the shop for
 * a user, taps a tile by its shown label and returns the buy screen it starts. Each purchase test
 * then taps an item and presses the buy button inside the dialog that opens. It then waits for a
 * message or balance on screen, or reads balances from service().getPokerData(). The expected
 * numbers follow from each user's starting balances less the prices the tests pay.
 */
package com.melsaro.mobilepoker.ui.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.cashier.MenuJobsBase;
import com.melsaro.mobilepoker.ui.dialogs.BuyCurrencyPackageDialog;
import com.melsaro.mobilepoker.ui.shop.chat_bubbles.BuyChatBubblesActivity;
import com.melsaro.mobilepoker.ui.shop.chat_bubbles.ChatBubbleInfoDialog;
import com.melsaro.mobilepoker.ui.shop.emoticons.BuyEmoticonActivity;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonInfoDialog;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikenPackageDialog;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikensActivity;
import com.melsaro.mobilepoker.ui.shop.ring_chips.BuyRingChipsActivity;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketDialog;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketsActivity;

import org.junit.Test;

/** The shop, opened from the lobby drawer, and its five screens. */
public class ShopJobsTest extends MenuJobsBase {

    /**
     * Currency ids passed to balance(): USD is the cash balance the emotiken packages are paid
     * from, FUN the balance that ring-chip packages credit.
     */
    private static final int USD = 1;
    private static final int FUN = 2;

    /**
     * The tile is found by its visible text, so callers pass the label as shown, and next must
     * find the started activity to be of the given class.
     */
    private <A extends Activity> A shopTile(String user, String tile, Class<A> screen) {
        ShopActivity shop = openShop(user);
        tap(shop, tile);
        return next(shop, screen);
    }

    /**
     * A dialog fragment's views live in its own window, not the activity's, so the button is
     * looked up through getDialog().
     */
    private static void press(DialogFragment dialog, int id) {
        click(dialog.getDialog().findViewById(id));
    }

    /**
     * Reads the model's value rather than the screen, so the check holds even if the shown text
     * lags.
     */
    private double balance(int currencyId) {
        return service().getPokerData().getCashCurrencyBalance(currencyId).getValue();
    }

    private double emotikens() {
        return service().getPokerData().getEmotikenBalance().getValue();
    }

    /** The shop lists its five screens. */
    @Test
    public void shopMenuShowsItsTiles() {
        ShopActivity shop = openShop("alice");
        // buy_virtual_currency is a format string, and the label only matches once "Emotikens" is
        // filled into it.
        for (String tile : new String[]{shop.getString(R.string.buy_virtual_currency, "Emotikens"),
                shop.getString(R.string.buy_tickets), shop.getString(R.string.buy_ring_chips),
                shop.getString(R.string.buy_emoticons), shop.getString(R.string.buy_chat_bubbles)}) {
            waitForText(shop, tile);
        }
    }

    /** A package is paid from the cash balance and adds its virtual currency; one above the balance is refused. */
    @Test
    public void virtualCurrencyPackageIsPaidAndCredited() {
        BuyEmotikensActivity screen = shopTile("bob", "Buy Emotikens", BuyEmotikensActivity.class);
        tap(screen, " $1");
        press(dialog(screen, BuyEmotikenPackageDialog.class), R.id.emotiken_dialog_buyButton);
        // The shown balance is polled, because the credit arrives after the dialog's request is
        // answered.
        waitFor("shown balance", () -> text(screen, R.id.currentBalanceTextView).equals("100E"));
        tap(screen, " $10");
        press(dialog(screen, BuyEmotikenPackageDialog.class), R.id.emotiken_dialog_buyButton);
        waitForText(screen, "Not enough money");
        // 400 is bob's cash after the $1 package alone, since the refused $10 package takes
        // nothing.
        assertEquals(400, balance(USD), 0);
        // The list still has three packages after a purchase, so buying does not remove a package.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.itemsRecyclerView)).getAdapter().getItemCount());
    }

    /** A ticket is bought for its price in virtual currency. */
    @Test
    public void ticketIsBought() {
        BuyTicketsActivity screen = shopTile("alice", "Buy tickets", BuyTicketsActivity.class);
        tap(screen, "300");
        press(dialog(screen, BuyTicketDialog.class), R.id.buyButton);
        // The success text is built from the same format string and the ticket's name, so both
        // must match exactly.
        waitForText(screen, screen.getString(R.string.successfully_bought_ticket, "Evening Freezeout seat"));
        // The 300 price taken from alice's emotikens must leave 200.
        assertEquals(200, emotikens(), 0);
    }

    /** Chips of the chosen currency are bought with virtual currency. */
    @Test
    public void ringChipsAreBought() {
        BuyRingChipsActivity screen = shopTile("alice", "Buy ring chips", BuyRingChipsActivity.class);
        // The currency is picked first, because the spinner decides which packages the list
        // offers.
        pick(screen.findViewById(R.id.currencySpinner), "Fun chips");
        tapBeside(screen, "10000 Fun chips", R.id.buyButton);
        press(dialog(screen, BuyCurrencyPackageDialog.class), R.id.buyButton);
        waitForText(screen, screen.getString(R.string.successfully_bought_currency_package));
        // The FUN balance of 60000 includes the 10000 chips just bought, and 450 emotikens remain
        // after paying for them.
        assertEquals(60000, balance(FUN), 0);
        assertEquals(450, emotikens(), 0);
    }

    /** A bought emoticon moves to "My emoticons". */
    @Test
    public void boughtEmoticonMovesToMine() {
        BuyEmoticonActivity screen = shopTile("alice", "Buy emoticons", BuyEmoticonActivity.class);
        // The "My emoticons" list, the pager's page at position 1, is captured before buying so
        // its count can be watched.
        RecyclerView mine = page(screen, 1, R.id.itemsRecyclerView);
        tapBeside(screen, "50", R.id.shop_item_status);
        press(dialog(screen, EmoticonInfoDialog.class), R.id.buyButton);
        // Alice owned one GIF emoticon before.
        waitFor("emoticon in mine", () -> mine.getAdapter().getItemCount() == 2);
        assertEquals("450E", text(screen, R.id.emoticonBalanceTextView));
    }

    /** A chat bubble that costs more than the balance is refused. */
    @Test
    public void chatBubbleWithoutEnoughBalanceIsRefused() {
        BuyChatBubblesActivity screen = shopTile("bob", "Buy chat bubbles", BuyChatBubblesActivity.class);
        tapBeside(screen, "40", R.id.shop_item_status);
        press(dialog(screen, ChatBubbleInfoDialog.class), R.id.buyButton);
        // bob has no emotikens, so the 40 price is refused and his balance stays 0.
        waitForText(screen, screen.getString(R.string.not_enough_emotikens_message));
        assertEquals(0, emotikens(), 0);
    }

    /** The recycler of the pager's page at that position. */
    private static RecyclerView page(Activity screen, int position, int id) {
        return waitFor("page " + position, () -> {
            // The first child of ViewPager2 is its inner RecyclerView, which holds one view holder
            // per page.
            RecyclerView pages = (RecyclerView) ((ViewPager2) screen.findViewById(R.id.pager)).getChildAt(0);
            RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
            // The holder is null until that page has been laid out, and returning null means not
            // yet, so the wait keeps trying.
            return holder == null ? null : (RecyclerView) holder.itemView.findViewById(id);
        });
    }
}
