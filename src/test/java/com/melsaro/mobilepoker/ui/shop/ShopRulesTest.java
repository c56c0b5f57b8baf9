/*
 * One test runs four ticket purchases in order on one screen, and the order matters. Price 20 hits
 * the per-player limit and price 100 a ticket that does not exist. The first 300 seat is paid and
 * leaves 200 emotikens, so the second one fails for balance.
 */
package com.melsaro.mobilepoker.ui.shop;

import static org.junit.Assert.assertEquals;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.cashier.MenuJobsBase;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketDialog;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketsActivity;

import org.junit.Test;

/** The shop's ticket rules: the limit per player, the stock and the balance. */
public class ShopRulesTest extends MenuJobsBase {

    private void buy(BuyTicketsActivity screen, String price) {
        tap(screen, price);
        click(dialog(screen, BuyTicketDialog.class).getDialog().findViewById(R.id.buyButton));
        // A short run after each press lets the purchase's reply reach the screen before the next
        // tap.
        run(100);
    }

    @Test
    public void ticketsBeyondLimitStockOrBalanceAreRefused() {
        ShopActivity shop = openShop("alice");
        tap(shop, shop.getString(R.string.buy_tickets));
        BuyTicketsActivity screen = next(shop, BuyTicketsActivity.class);
        buy(screen, "20");
        waitForText(screen, screen.getString(R.string.ticket_exceeded_max_per_player));
        buy(screen, "100");
        waitForText(screen, screen.getString(R.string.ticket_does_not_exist));
        buy(screen, "300");
        waitFor("first seat paid", () -> service().getPokerData().getEmotikenBalance().getValue() == 200);
        buy(screen, "300");
        waitForText(screen, screen.getString(R.string.not_enough_funds_emotiken_message));
        // The balance is unchanged at 200, so the refused fourth purchase took nothing.
        assertEquals(200, service().getPokerData().getEmotikenBalance().getValue(), 0);
    }
}
