/*
 * Hosts the ticket shop screen. createControllers builds a BuyTicketsViewController.
 * initControllers binds it to the root view, gives it every currency with the default one
 * preselected, and sets the picker label. Tickets arrive through onTickets with the currency they
 * belong to and are passed on for display, and a successful purchase shows a toast naming the
 * ticket.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.BuyTicketsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.util.List;

public class BuyTicketsActivity extends StockActivity implements BuyTicketsCallback {

    private BuyTicketsViewController buyTicketsUIController;

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        buyTicketsUIController = new BuyTicketsViewController(this);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        // initView must come first so that the picker and grid views exist before the currencies
        // and the label are applied.
        buyTicketsUIController.initView(getRootView());
        // Unlike the ring-chip screen, all currencies are offered here and a default is
        // preselected.
        buyTicketsUIController.initCurrencies(pokerData.getAllCurrencies(), pokerData.getDefaultCurrency());
        buyTicketsUIController.setCurrencyPickerLabel(getString(R.string.tickets_for));
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_buy_tickets;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.buy_tickets);
    }

    @Override
    public void onTickets(List<Ticket> data, CurrencyData currencyData) {
        // The currency travels with the list so that each item can format its value; the
        // controller's one-argument updateData is never called.
        buyTicketsUIController.updateData(data, currencyData);
    }

    @Override
    public void onSuccessfullyBoughtTicket(Ticket ticket) {
        PokerToast.showToast(this, getString(R.string.successfully_bought_ticket, ticket.getName()), Toast.LENGTH_SHORT);
    }
}
