/*
 * Turns the adapter's view type into a change log row holder. ITEM inflates a row with a version
 * name and its change text, and EMPTY_LIST uses the shared empty holder with its default text. Any
 * other type, HEADER included, throws IllegalArgumentException, so a header row needs a new case
 * here before the list can show one.
 */
package com.melsaro.mobilepoker.ui.dialogs.version_changelog;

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
 * Rows of the change log: 1 a version with its changes, 3 the empty list.
 */
public class VersionChangelogItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.version_changelog_item, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView versionNameTextView;
        final PokerTextView changesTextView;

        /**
         * Both views are looked up once here, so rebinding a recycled row only sets the two texts.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            versionNameTextView = itemView.findViewById(R.id.version_name);
            changesTextView = itemView.findViewById(R.id.version_changes);
        }
    }
}
