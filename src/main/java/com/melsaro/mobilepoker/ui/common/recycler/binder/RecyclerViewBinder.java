/*
 * Adapts a RecyclerDataDispatcher to the IRecyclerViewBinder interface by passing regular, empty
 * and header binds straight through to it.
 */
package com.melsaro.mobilepoker.ui.common.recycler.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.HeaderRecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

/**
 * Binder for {@link RecyclerData} items that forwards binding to a {@link RecyclerDataDispatcher}.
 */
public class RecyclerViewBinder<T extends RecyclerData> implements IRecyclerViewBinder<T> {

    /**
     * Held for the binder's whole lifetime; every forwarded bind goes to this one instance.
     */
    private final RecyclerDataDispatcher<T> recyclerDataDispatcher;


    public RecyclerViewBinder(RecyclerDataDispatcher<T> recyclerDataDispatcher) {
        this.recyclerDataDispatcher = recyclerDataDispatcher;
    }

    /**
     * Marked final, like the other forwarding methods, so subclasses cannot route around the
     * dispatcher. Secondary and hidden items are not forwarded and keep the interface's do-nothing
     * defaults.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, T data, int position) {
        recyclerDataDispatcher.onData(holder, data, position);
    }

    @Override
    public final void onEmptyItem(EmptyItemViewHolder holder) {
        recyclerDataDispatcher.onEmptyData(holder);
    }

    @Override
    public final void onHeaderItem(RecyclerView.ViewHolder holder, HeaderRecyclerData headerData) {
        recyclerDataDispatcher.onHeaderData(holder, headerData);
    }
}
