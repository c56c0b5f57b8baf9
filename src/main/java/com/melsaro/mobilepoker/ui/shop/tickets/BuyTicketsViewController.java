/*
 * Shows tickets for sale in a grid, one server list per currency chosen in a
 * CurrencyChangeSubController. Nothing is filtered locally: each picker change sends a
 * GetTicketsRequest. The reply comes back through updateData(List, CurrencyData), which toggles
 * the empty-state label and hands the adapter a supplier that converts the tickets to
 * TicketUIData. onBind fills the price, expiry and quantity labels, and the buy button opens
 * BuyTicketDialog with the ticket id.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTicketsRequest;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeCallback;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeSubController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class BuyTicketsViewController extends StockViewController<List<Ticket>> implements CurrencyChangeCallback {

    private RecyclerView ticketsRecyclerView;
    private PokerTextView noTicketPackages;

    private static final int SPAN_COUNT_PORTRAIT = 2;
    private static final int SPAN_COUNT_LANDSCAPE = 3;

    /**
     * The binder casts every holder to BuyTicketViewHolder, so the factory must create only that
     * holder type.
     */
    private final RecyclerAdapter<TicketUIData> ticketsAdapter = new RecyclerAdapter<>(
            new BuyTicketItemHolderFactory(),
            new RecyclerViewBinder<>((holder, item, position) -> onBind(((BuyTicketItemHolderFactory.BuyTicketViewHolder) holder), item)));

    /**
     * Built with this controller as its callback, so picker changes arrive in onCurrencyChanged.
     */
    private final CurrencyChangeSubController currencyChangeSubController = new CurrencyChangeSubController(this);

    public BuyTicketsViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    private void onBind(BuyTicketItemHolderFactory.BuyTicketViewHolder viewHolder, TicketUIData data) {
        Context context = viewHolder.buyButton.getContext();

        viewHolder.ticketNameTextView.setText(data.getName());
        viewHolder.buyButton.setOnClickListener(v -> buyTicket(data));
        // The button shows the Emotiken price, not the ticket's value in the picked currency.
        viewHolder.buyButton.setText(FormattingUtil.getFormattedValue(data.getEmotikenValue()));

        // Both branches set the visibility, so a recycled holder does not keep the previous
        // ticket's expiry state.
        if (!TextUtils.isEmpty(data.getExpirationDate())) {
            viewHolder.ticketExpDateTextView.setText(data.getExpirationDate());
            AndroidUtil.showView(viewHolder.ticketExpDateTextView);
        } else {
            AndroidUtil.hideView(viewHolder.ticketExpDateTextView);
        }

        // A maximum is shown only when a per-player limit exists and is positive. Example:
        // quantity 2 with a limit of 5 uses qty_with_amount_and_max, while a limit of 0 shows the
        // quantity alone.
        if (data.getTicketsPerPlayer() != null && data.getTicketsPerPlayer().getMaxAvailableTickets() > 0) {
            int maxAvailableTickets = data.getTicketsPerPlayer().getMaxAvailableTickets();
            viewHolder.ticketQuantityTextView.setText(context.getString(R.string.qty_with_amount_and_max, data.getQuantity(), maxAvailableTickets));
        } else {
            viewHolder.ticketQuantityTextView.setText(context.getString(R.string.qty_with_amount, data.getQuantity()));
        }
    }

    private void buyTicket(TicketUIData data) {
        // Only the id is passed, and the dialog looks the ticket up again in PokerData.
        stockActivity.showPokerDialog(BuyTicketDialog.class, BuyTicketDialog.makeBundle(data.getIntId()));
    }


    @Override
    public void initView(View rootView) {
        noTicketPackages = rootView.findViewById(R.id.no_ticket_packages);
        ticketsRecyclerView = rootView.findViewById(R.id.ticketsRecyclerView);
        // Reads the orientation from the activity at this point: two columns in any portrait
        // orientation, three otherwise.
        GridLayoutManager layoutManager = new GridLayoutManager(stockActivity, stockActivity.getScreenOrientation().isAnyPortrait() ? SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE);

        ticketsRecyclerView.setLayoutManager(layoutManager);
        ticketsRecyclerView.setAdapter(ticketsAdapter);
        currencyChangeSubController.initView(rootView);
    }

    // Tickets need their currency, so only the two-argument overload is supported
    @Override
    public void updateData(List<Ticket> data) {
        throw new IllegalArgumentException("Use: public void updateData(List<Ticket> data, CurrencyData currencyData)");
    }

    public void updateData(List<Ticket> data, CurrencyData currencyData) {
        // The empty check uses the raw ticket list, before any conversion.
        if (data.isEmpty()) {
            AndroidUtil.showView(noTicketPackages);
            AndroidUtil.hideView(ticketsRecyclerView);
        } else {
            AndroidUtil.showView(ticketsRecyclerView);
            AndroidUtil.hideView(noTicketPackages);
        }

        // Each converted item keeps currencyData for formatting its value.
        ticketsAdapter.updateListAsync(() -> TicketUIData.create(data, currencyData));
    }

    public void initCurrencies(List<CurrencyData> allCurrencies, CurrencyData defaultCurrency) {
        // Tickets are requested only from onCurrencyChanged, so the grid stays empty until the
        // picker reports a currency.
        currencyChangeSubController.initCurrencies(allCurrencies, defaultCurrency);
    }

    @Override
    public void onCurrencyChanged(CurrencyData currencyData) {
        // The reply comes back through the activity's onTickets.
        stockActivity.sendMessage(GetTicketsRequest.create(currencyData.getId()));
    }

    public void setCurrencyPickerLabel(String label) {
        // Sets the text of the label beside the currency picker.
        currencyChangeSubController.setLabelText(label);
    }
}
