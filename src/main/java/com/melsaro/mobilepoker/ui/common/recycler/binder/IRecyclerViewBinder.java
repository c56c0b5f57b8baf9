package com.melsaro.mobilepoker.ui.common.recycler.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.HeaderRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

/**
 * Binds one model type to rows; only the model itself must be handled, and header, secondary,
 * empty and hidden rows get optional hooks.
 */
public interface IRecyclerViewBinder<T> {

    /**
     * Binds data to the given view holder.
     *
     * @param holder   viewHolder to bind data (or get views)
     * @param model    data to bind on holder
     * @param position current bind position
     */
    void onBindViewHolder(RecyclerView.ViewHolder holder, T model, int position);

    /**
     * These hooks default to doing nothing, so a binder overrides only the row kinds its list
     * actually shows.
     */
    default void onHeaderItem(RecyclerView.ViewHolder holder, HeaderRecyclerData headerData) {
        // do nothing
    }

    default void onSecondaryItem(RecyclerView.ViewHolder holder, RecyclerData secondaryItem) {
        // do nothing
    }

    default void onEmptyItem(EmptyItemViewHolder holder) {
        // do nothing
    }

    default void onHiddenItem(RecyclerView.ViewHolder holder, RecyclerData item) {
        // do nothing
    }
}
