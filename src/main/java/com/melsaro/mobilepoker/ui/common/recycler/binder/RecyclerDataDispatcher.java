/*
 * Callback contract that a RecyclerViewBinder forwards to. onData must be implemented for each
 * regular item, while the header and empty-placeholder callbacks default to doing nothing, so an
 * implementer, often a lambda, supplies only the rows it renders.
 */
package com.melsaro.mobilepoker.ui.common.recycler.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.HeaderRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

public interface RecyclerDataDispatcher<T extends RecyclerData> {

    default void onHeaderData(RecyclerView.ViewHolder holder, HeaderRecyclerData data) {
        // do nothing
    }

    void onData(RecyclerView.ViewHolder holder, T data, int position);

    default void onEmptyData(EmptyItemViewHolder holder) {
        // do nothing
    }
}
