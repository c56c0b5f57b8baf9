/*
 * The adapter calls createItemViewHolder with a view type. ITEM inflates a package cell and wraps
 * it in EmotikenPackageItemViewHolder, whose picture, title, amount and buy button the binding
 * code fills. EMPTY_LIST gives a row built without a message text.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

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

/**
 * Cells of the virtual currency shop: a package's picture, title, amount and a buy button with its
 * price. The screen hides the grid itself when there are no packages.
 */
public class EmotikenItemFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than ITEM or EMPTY_LIST throws IllegalArgumentException, so every new row
        // kind needs its own case.
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // The parent supplies layout params only; RecyclerView attaches the view itself,
                // hence false.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emotiken_package_item, parent, false);
                return new EmotikenPackageItemViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                // Unlike the other shop grids, no message string is passed, because the screen
                // hides the grid when it has no packages.
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The four views are found once per holder, so rebinding a recycled cell does no lookups.
     */
    static class EmotikenPackageItemViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView imageView;
        final PokerTextView title;
        final PokerTextView emotiken;
        final PokerButton buyButton;

        EmotikenPackageItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.emotiken_item_image);
            title = itemView.findViewById(R.id.emotiken_item_title);
            // The field named emotiken holds the view for the package's amount.
            emotiken = itemView.findViewById(R.id.emotiken_item_amount);
            buyButton = itemView.findViewById(R.id.emotiken_item_buy_button);
        }
    }
}
