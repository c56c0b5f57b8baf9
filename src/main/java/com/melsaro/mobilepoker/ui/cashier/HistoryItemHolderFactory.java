/*
 * Creates the cashier history holders from the adapter's view type. ITEM inflates
 * history_item_layout into an ItemViewHolder, whose fields the binder fills. EMPTY_LIST gives an
 * EmptyItemViewHolder, and any other type throws IllegalArgumentException.
 */
package com.melsaro.mobilepoker.ui.cashier;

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
 * Rows of the cashier history: one transaction per row, or the empty row whose text the binder
 * sets.
 */
public class HistoryItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because RecyclerView adds the row itself, while parent
                // still supplies the layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item_layout, parent, false);
                return new ItemViewHolder(view);
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                // Only these two row kinds are handled, so an unknown type fails at once instead
                // of returning a null holder.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final PokerTextView date;
        public final PokerTextView type;
        public final PokerTextView amount;
        public final PokerTextView status;
        /**
         * Shown only on a pending withdrawal the screen lets the player cancel.
         */
        public final PokerButton cancelButton;

        /**
         * The five views are found once here, so binding a row does not search the layout again. A
         * missing id leaves that field null until the binder touches it.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.history_item_date);
            type = itemView.findViewById(R.id.history_item_type);
            amount = itemView.findViewById(R.id.history_item_amount);
            status = itemView.findViewById(R.id.history_item_status);
            cancelButton = itemView.findViewById(R.id.history_item_cancel);
        }
    }
}
