/*
 * Creates the holders for the seat list. Type ITEM inflates a person row and EMPTY_LIST gives the
 * shared empty holder with a "no players" text. Any other type throws, so the adapter may only
 * send these two types. The item holder keeps the number, name and cash text views it finds once
 * at creation.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_ring.ring_table;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Seat rows of the people tab: 1 is a seat (empty seats too), 3 the empty list.
 */
public class PeopleOnTableItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.person_on_table_item, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                // This empty row passes its own string resource instead of the default text, so an
                // empty table reads as having no players.
                return new EmptyItemViewHolder(parent, R.string.no_players_available);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The fields are package-private and final, so binding code in this package sets their texts
     * directly on each rebind.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView personNumber;
        final PokerTextView personName;
        final PokerTextView personCashOnTable;

        public ItemViewHolder(View itemView) {
            super(itemView);
            personNumber = itemView.findViewById(R.id.person_number);
            personName = itemView.findViewById(R.id.person_name);
            personCashOnTable = itemView.findViewById(R.id.person_cash_on_table);
        }
    }
}
