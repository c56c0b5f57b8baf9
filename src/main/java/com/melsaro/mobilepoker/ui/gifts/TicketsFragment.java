/*
 * Lists the player's tickets for the default currency, or a placeholder when there are none.
 * onCreateView finds the list and placeholder views and attaches a vertical layout with dividers
 * and the adapter. When the game service connects, updateUI picks which view to show and has the
 * adapter build TicketUIData rows through updateListAsync, and onBind fills each row.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.shop.tickets.TicketUIData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class TicketsFragment extends StockFragment {

    /**
     * The binder lambda casts each holder to TicketItemHolderFactory.ItemViewHolder, so the
     * factory and the cast must stay in step.
     */
    private final RecyclerAdapter<TicketUIData> recyclerAdapter = new RecyclerAdapter<>(new TicketItemHolderFactory(),
            new RecyclerViewBinder<>((baseHolder, data, position) -> onBind((TicketItemHolderFactory.ItemViewHolder) baseHolder, data)));

    private RecyclerView ticketsRecyclerView;
    private LinearLayout noTicketsLayout;

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        // updateUI touches views found in onCreateView, so this relies on the view having been
        // created before the service connects.
        updateUI(pokerData.getTicketsForCurrency(currencyData), currencyData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ticketsRecyclerView = rootView.findViewById(R.id.tickets_recycler_view);
        noTicketsLayout = rootView.findViewById(R.id.no_tickets_layout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ticketsRecyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ticketsRecyclerView.getContext(),
                linearLayoutManager.getOrientation());
        ticketsRecyclerView.addItemDecoration(dividerItemDecoration);
        ticketsRecyclerView.setAdapter(recyclerAdapter);

        return rootView;
    }

    private void updateUI(List<Ticket> tickets, CurrencyData currencyData) {
        // Null and empty are handled alike: the placeholder shows and the method returns before
        // the adapter is updated, so the adapter keeps whatever rows it held before.
        if (tickets == null || tickets.isEmpty()) {
            AndroidUtil.hideView(ticketsRecyclerView);
            AndroidUtil.showView(noTicketsLayout);
            return;
        }

        AndroidUtil.showView(ticketsRecyclerView);
        AndroidUtil.hideView(noTicketsLayout);
        recyclerAdapter.updateListAsync(() -> TicketUIData.create(tickets, currencyData));
    }

    private void onBind(TicketItemHolderFactory.ItemViewHolder viewHolder, TicketUIData ticketUIData) {
        viewHolder.ticketName.setText(ticketUIData.getName());
        String ticketFriendlyValue = ticketUIData.getUserFriendlyValue();
        // A null value leaves the text view unchanged, so it keeps the text it already had.
        if (ticketFriendlyValue != null) {
            viewHolder.ticketValue.setText(ticketFriendlyValue);
        }
        // Quantity is set through String.valueOf because passing the int straight to setText would
        // be read as a string resource id.
        viewHolder.numOfTickets.setText(String.valueOf(ticketUIData.getQuantity()));
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_tickets_layout;
    }
}
