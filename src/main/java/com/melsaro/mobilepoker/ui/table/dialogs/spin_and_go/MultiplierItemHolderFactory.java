/*
 * Turns rows of the multiplier list into view holders. EMPTY_LIST gets the shared empty
 * placeholder, and every other view type gets an inflated multiplier row. The row holder looks up
 * its container and text views once, so rebinding a recycled row needs no further lookups.
 */
package com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go;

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
 * Rows of the Spin & Go multiplier spinner: one multiplier each.
 */
public class MultiplierItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecyclerItemType.EMPTY_LIST) {
            return new EmptyItemViewHolder(parent);
        }
        // Passes false for attach, since RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiplier_item, parent, false);
        return new MultiplierItemViewHolder(view);
    }

    public static class MultiplierItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Public so that the code that binds a multiplier to this row can set the row's background
         * and label directly.
         */
        public final View container;
        public final PokerTextView textView;

        public MultiplierItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.multiplier_container);
            textView = itemView.findViewById(R.id.multiplier_text);
        }
    }
}
