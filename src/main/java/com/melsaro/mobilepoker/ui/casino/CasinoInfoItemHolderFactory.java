/*
 * Creates the view holders for the casino list's two row kinds: a tile inflated from its own
 * layout, or the shared empty row built with the no-casinos message. The tile holder only looks up
 * its container, name and image views once. Nothing here sets their text, image or click handling.
 */
package com.melsaro.mobilepoker.ui.casino;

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
 * Tiles of the casino list: the casino's name, replaced by its logo once that has loaded, or the
 * empty row when no casino is offered.
 */
public class CasinoInfoItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because RecyclerView adds the item view itself. The parent
                // is still passed so that the layout's own size attributes apply.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.casino_item_layout, parent, false);
                return new ItemViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent, R.string.no_casinos);
            default:
                // Any other type fails at once with the type in the message. An adapter that asks
                // for a row kind this factory lacks therefore stops here instead of getting a null
                // holder.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Keeps the looked-up views, so binding a recycled tile needs no further findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final View container;
        final PokerTextView casinoText;
        final AppCompatImageView casinoImage;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.casino_item_container);
            casinoText = itemView.findViewById(R.id.casino_item_name);
            casinoImage = itemView.findViewById(R.id.casino_item_image);
        }
    }
}
