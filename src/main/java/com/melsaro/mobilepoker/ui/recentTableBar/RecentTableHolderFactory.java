/*
 * Builds holders for the recent table bar from a view type: ITEM inflates recent_table_item and
 * looks up its views once, EMPTY_LIST gives the shared empty row, and any other type throws
 * IllegalArgumentException. Each preview holder carries its own nested RecyclerView for cards
 * alongside its background, overlays and name.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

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
 * Holders of the recent table bar: a table preview for items and an empty row when no table is
 * open.
 */
public class RecentTableHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_table_item, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final View backgroundImage;
        final View foldOverlay;
        final View myTurnNotification;
        final View addOnNotification;
        /**
         * A nested list: it lays nothing out until it is given a layout manager and an adapter.
         */
        final RecyclerView cardContainer;
        final PokerTextView tableName;
        final View clickView;

        /**
         * Each view is found once here; an id missing from the layout gives null, which fails only
         * when the row is bound.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.recent_table_background);
            foldOverlay = itemView.findViewById(R.id.recent_table_fold_overlay);
            myTurnNotification = itemView.findViewById(R.id.recent_table_my_turn);
            addOnNotification = itemView.findViewById(R.id.recent_table_add_on);
            cardContainer = itemView.findViewById(R.id.recent_table_cards);
            tableName = itemView.findViewById(R.id.recent_table_name);
            clickView = itemView.findViewById(R.id.recent_table_click_view);
        }
    }
}
