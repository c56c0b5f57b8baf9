/*
 * The adapter calls createItemViewHolder with a view type. ITEM inflates a bubble cell and wraps
 * it in ChatBubblesViewHolder, whose text, price and status views the binding code fills.
 * EMPTY_LIST gives one row with the no-chat-bubbles text.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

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
 * Cells of the chat bubble shop grid: the bubble's text, its price and a status icon, or the
 * empty row.
 */
public class ChatBubblesItemFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than ITEM or EMPTY_LIST throws IllegalArgumentException, so each new row
        // kind needs a case here.
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // The parent is passed for layout params only; RecyclerView attaches the view,
                // hence false.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_bubble_shop_item, parent, false);
                return new ChatBubblesViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent, R.string.no_chat_bubbles);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The three views are found once when the holder is made, so rebinding a recycled cell skips
     * the lookups.
     */
    static class ChatBubblesViewHolder extends RecyclerView.ViewHolder {

        final PokerTextView bubbleTextView;
        final PokerTextView costTextView;
        final AppCompatImageView statusImageView;

        ChatBubblesViewHolder(@NonNull View itemView) {
            super(itemView);
            bubbleTextView = itemView.findViewById(R.id.bubbleTextView);
            costTextView = itemView.findViewById(R.id.costTextView);
            // The status icon uses the same id as in the shop menu tile layout.
            statusImageView = itemView.findViewById(R.id.shop_item_status);
        }
    }
}
