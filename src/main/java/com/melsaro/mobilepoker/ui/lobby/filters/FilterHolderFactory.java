/*
 * Builds the RecyclerView row holders for the lobby filter list, choosing a layout from the view
 * type each row reports. Option rows get a FilterItemViewHolder that keeps a reference to their
 * text view, section headers get the shared expandable holder, and empty or hidden rows get
 * placeholder holders.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.ExpandableFilterItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * View types match FilterItem: ITEM for option rows and EXPANDABLE_ITEM for expandable section
 * headers, picked from groupId in its constructor. EMPTY_LIST and HIDDEN_ITEM give empty and hidden
 * rows.
 */
public class FilterHolderFactory implements ItemHolderFactory
{

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type)
        {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because RecyclerView adds the row to the parent itself
                // when it lays the row out.
                return new FilterItemViewHolder(inflater.inflate
                        (R.layout.filter_item_view, parent, false));
            case RecyclerItemType.EXPANDABLE_ITEM:
                return new ExpandableFilterItemViewHolder(inflater.inflate
                        (R.layout.filter_expandable_item_view, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            case RecyclerItemType.HIDDEN_ITEM:
                // Hidden rows need no layout, so a bare View from the parent's context is enough
                // to fill the slot.
                return new HiddenItemViewHolder(new View(parent.getContext()));
            default:
                // Any other view type fails here at once instead of returning a null holder.
                throw new IllegalArgumentException
                        ("View type is not supported, type:" + type);
        }
    }


    public static class FilterItemViewHolder extends RecyclerView.ViewHolder
    {
        public final PokerTextView filterValue;

        public FilterItemViewHolder(View view)
        {
            super(view);
            // The lookup runs once per holder, so binding a recycled row can set filterValue
            // without searching the view tree again.
            filterValue = view.findViewById(R.id.filter_option_name);
        }
    }
}
