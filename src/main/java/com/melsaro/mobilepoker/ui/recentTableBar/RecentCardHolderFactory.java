/*
 * Creates holders for a card list: ITEM inflates recent_card_item, whose root must be a CardView
 * because the result is cast to it, and the holder keeps that view as its only one; EMPTY_LIST
 * gives the shared empty row; any other type throws IllegalArgumentException.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;

/**
 * Holders of the small card list inside a recent table preview.
 */
public class RecentCardHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // Inflated from XML: only then does CardView's onFinishInflate find its views.
                CardView cardView = (CardView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recent_card_item, parent, false);
                // The CardView is the holder's item view itself, so binding draws straight onto
                // the row.
                return new ItemViewHolder(cardView);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final CardView cardView;

        public ItemViewHolder(CardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }
}
