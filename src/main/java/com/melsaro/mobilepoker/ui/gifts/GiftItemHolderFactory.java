package com.melsaro.mobilepoker.ui.gifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class GiftItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are ITEM for a gift item, HEADER for a header and EMPTY_LIST for an empty row.
        // The adapter's item view types must be one of these, because any other value throws.
        switch (viewType) {
            // item
            case RecyclerItemType.ITEM:
                View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item, parent, false);
                return new GiftViewHolder(viewItem);
            // header
            case RecyclerItemType.HEADER:
                View viewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_header_layout, parent, false);
                // The header reuses the ticket header layout and holder from
                // TicketItemHolderFactory.
                return new TicketItemHolderFactory.HeaderViewHolder(viewHeader);
            // empty view
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {

        public final PokerTextView typeTextView;
        public final PokerTextView valueTextView;
        /**
         * GiftsFragment uses it as a tappable icon that opens the expiry countdown popup.
         */
        public final AppCompatImageView expirationIcon;
        public final PokerButton unlockButton;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            typeTextView = itemView.findViewById(R.id.typeTextView);
            valueTextView = itemView.findViewById(R.id.valueTextView);
            expirationIcon = itemView.findViewById(R.id.expirationDateTextView);
            unlockButton = itemView.findViewById(R.id.unlockButton);
        }
    }
}
