/*
 * Creates the view holders for the ring chips shop list, choosing by the view type the list asks
 * for between a package row inflated from its layout and the shared empty-list row. Each package
 * holder looks up its three text views and buy button once, when it is created, and keeps them in
 * fields, so a recycled row is rebound without searching the view tree again.
 */
package com.melsaro.mobilepoker.ui.shop.ring_chips;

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
 * Cells of the ring chips shop: a package's name, what it gives and a buy button with its price.
 */
public class CurrencyPackageItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // The parent is passed only so that the layout's params are resolved against it.
                // attachToRoot stays false because RecyclerView adds the returned view itself and
                // would fail on a view that already has a parent.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_package_item, parent, false);
                return new CurrencyPackageViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    static class CurrencyPackageViewHolder extends RecyclerView.ViewHolder {

        final PokerTextView packageNameTextView;
        final PokerTextView amountTextView;
        final PokerTextView currencyToBuyTextView;
        final PokerButton buyButton;

        CurrencyPackageViewHolder(@NonNull View itemView) {
            super(itemView);
            packageNameTextView = itemView.findViewById(R.id.currency_package_name);
            amountTextView = itemView.findViewById(R.id.currency_package_amount);
            currencyToBuyTextView = itemView.findViewById(R.id.currency_package_currency);
            buyButton = itemView.findViewById(R.id.buyButton);
        }
    }
}
