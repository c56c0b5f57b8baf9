/*
 * Creates the view holders for the ticket shop list, choosing by the requested view type between a
 * ticket row inflated from its layout and the shared empty-list row. The ticket holder finds its
 * name, expiration and quantity text views and the buy button once, at creation, and keeps them in
 * fields, so a recycled row is rebound without new lookups.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Cells of the ticket shop: a ticket's name, expiry, quantity and a buy button with its price.
 */
public class BuyTicketItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because RecyclerView attaches each holder's view itself.
                // The parent only supplies the layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_ticket_item, parent, false);
                return new BuyTicketViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                // Any other view type is an error, so the list fails at once instead of showing a
                // wrong row.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    static class BuyTicketViewHolder extends RecyclerView.ViewHolder {

        final PokerTextView ticketNameTextView;
        final PokerTextView ticketExpDateTextView;
        final PokerTextView ticketQuantityTextView;
        final PokerButton buyButton;

        BuyTicketViewHolder(@NonNull View itemView) {
            super(itemView);
            ticketNameTextView = itemView.findViewById(R.id.buy_ticket_item_name);
            ticketExpDateTextView = itemView.findViewById(R.id.buy_ticket_item_expiration);
            ticketQuantityTextView = itemView.findViewById(R.id.buy_ticket_item_quantity);
            buyButton = itemView.findViewById(R.id.buyButton);
        }
    }
}
