/*
 * The adapter calls createItemViewHolder with a view type. ITEM inflates an emoticon cell and
 * wraps it in EmoticonViewHolder, whose image, status and price views the binding code fills.
 * EMPTY_LIST gives one row with the no-emoticons text.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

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
 * Cells of the emoticon shop grid: the GIF, its price and a status icon (buy, info or bought), or
 * the empty row.
 */
public class EmoticonItemFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only ITEM and EMPTY_LIST are known. Anything else throws IllegalArgumentException, so a
        // new row kind needs a case here.
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // The parent gives layout params only; RecyclerView attaches the view itself,
                // hence false.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoticon_shop_item, parent, false);
                return new EmoticonViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent, R.string.no_emoticons);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Views are looked up once per holder, and recycled cells reuse them on every bind.
     */
    static class EmoticonViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView emoticonImageView;
        final AppCompatImageView statusImageView;
        final PokerTextView costTextView;

        EmoticonViewHolder(@NonNull View itemView) {
            super(itemView);
            // The image and status ids are shared with the shop menu tile layout.
            emoticonImageView = itemView.findViewById(R.id.shop_item_image);
            statusImageView = itemView.findViewById(R.id.shop_item_status);
            costTextView = itemView.findViewById(R.id.costTextView);
        }
    }
}
