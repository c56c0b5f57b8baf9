/*
 * Creates the view holders of the table history list. It returns the empty-log note for the
 * empty-list type, and otherwise a row inflated from the history item layout whose text view the
 * adapter fills with one event.
 */
package com.melsaro.mobilepoker.ui.table.chat;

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
 * Rows of the table history log: one line of text per event, or a note while the log is empty.
 */
public class TableHistoryItemFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecyclerItemType.EMPTY_LIST) {
            return new EmptyItemViewHolder(parent, R.string.table_history_empty);
        }
        // Every type other than the empty list gets a text row, because this list has no
        // hidden-item case.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_history_item, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final PokerTextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once here, so binding a row does not search the view tree
            // again.
            textView = itemView.findViewById(R.id.table_history_item_text);
        }
    }
}
