/*
 * Maps the ticket list's view types to holders: ITEM rows with name, value and count texts, a
 * HEADER row with its own layout and holder class, and the shared empty row. Any other type
 * throws. One inflater taken from the parent's context serves both inflated rows, and each is
 * inflated without being attached to the parent.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Rows of the player's ticket list: a ticket with its value and count, the column header, or the
 * empty row.
 */
public class TicketItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case RecyclerItemType.ITEM:
                return new ItemViewHolder(inflater.inflate(R.layout.ticket_item_layout, parent, false));
            // The header has no views to bind, so its holder only wraps the inflated layout.
            case RecyclerItemType.HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.ticket_header_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final PokerTextView ticketName;
        final PokerTextView ticketValue;
        final PokerTextView numOfTickets;

        /**
         * The three texts are found once here, so rebinding a recycled ticket row only sets the
         * name, value and quantity.
         */
        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ticketName = itemView.findViewById(R.id.ticket_item_name);
            ticketValue = itemView.findViewById(R.id.ticket_item_value);
            numOfTickets = itemView.findViewById(R.id.ticket_item_quantity);
        }
    }

    /**
     * The column titles; its texts are fixed in the layout.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
