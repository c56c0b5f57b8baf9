/*
 * The adapter calls createItemViewHolder with a view type. ITEM inflates a tile and wraps it in
 * ShopItemViewHolder, whose image and button the binding code fills. EMPTY_LIST gives a single row
 * showing the shop-is-empty text.
 */
package com.melsaro.mobilepoker.ui.shop;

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

/**
 * Tiles of the shop menu, or the empty row while the shop offers nothing.
 */
public class ShopItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than these two throws IllegalArgumentException, so a new row kind needs
        // its own case here.
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // The parent supplies layout params only; RecyclerView attaches the view itself,
                // hence false.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item_layout, parent, false);
                return new ShopItemViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent, R.string.shop_is_empty);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The image and button are looked up once per holder, so binding a recycled tile needs no new
     * search.
     */
    static class ShopItemViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView image;
        final PokerButton button;

        ShopItemViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.shop_item_image);
            button = itemView.findViewById(R.id.shop_item_button);
        }
    }
}
