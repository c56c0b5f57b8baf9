/*
 * Builds the view holders for the skin selection lists from the RecyclerView item type. A real
 * entry gets an inflated cell whose image and label views are looked up once and kept on the
 * holder. An empty list gets the shared empty placeholder, and any other type is rejected.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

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
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Cells of the skin selection lists: a picture (or, for sizes, a label) on a background that
 * marks the selected one.
 */
public class SelectionItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because the RecyclerView attaches the cell itself; parent
                // is passed only so the layout params from the cell's XML are applied.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_item_layout, parent, false);
                return new SelectionItemViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                // Fails at once, so an adapter that reports a view type with no case here shows up
                // right away.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    static class SelectionItemViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView selectionItemImage;
        /**
         * Hidden unless the cell is a size, which has no picture.
         */
        final PokerTextView nameTextView;

        /**
         * The views are found once here, so binding a recycled cell needs no further lookups.
         */
        SelectionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            selectionItemImage = itemView.findViewById(R.id.selection_item_image);
            nameTextView = itemView.findViewById(R.id.selection_item_name);
        }
    }
}
