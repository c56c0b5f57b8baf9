/*
 * Keeps a scrolling list of log events for the table, with a button that jumps to the newest
 * entry. initView must run first: it attaches the layout manager and adapter, and wires up the
 * scroll listener and the button. addLogEvent appends one event and follows it only if the user
 * was already at the end. restoreLogEvents replaces the whole list and jumps straight to its last
 * item. The nested Null class turns those three public methods into no-ops.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.model.LogEvent;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.table.chat.TableHistoryItemFactory;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class TableLogViewController {
    /**
     * Number of items the last visible row may trail the end before the jump button appears; see
     * displayScrollButton.
     */
    private static final int SCROLL_TO_BOTTOM_THRESHOLD = 5;

    private ItemHolderFactory itemHolderFactory = new TableHistoryItemFactory();

    /**
     * Each row shows the event's own text, rendered with the row's context. The cast assumes the
     * factory creates ItemViewHolder instances.
     */
    private RecyclerViewBinder<LogEvent> viewBinder = new RecyclerViewBinder<>((holder, item, position) -> {
        TableHistoryItemFactory.ItemViewHolder itemViewHolder = (TableHistoryItemFactory.ItemViewHolder) holder;
        itemViewHolder.textView.setText(item.getTextRepresentation(itemViewHolder.textView.getContext()));
    });

    private RecyclerAdapter<LogEvent> recyclerAdapter = new RecyclerAdapter<>(itemHolderFactory, viewBinder);

    private RecyclerView tableHistoryRecyclerView;
    private ImageView scrollToBottomImageView;

    public void initView(View view) {
        tableHistoryRecyclerView = view.findViewById(R.id.tableHistoryRecyclerView);
        scrollToBottomImageView = view.findViewById(R.id.scrollToBottomImageView);

        tableHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        tableHistoryRecyclerView.setAdapter(recyclerAdapter);

        tableHistoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                displayScrollButton(recyclerView);
            }
        });

        scrollToBottomImageView.setOnClickListener(v -> {
           tableHistoryRecyclerView.smoothScrollToPosition(recyclerAdapter.getItemCount() - 1);
        });
    }

    private void displayScrollButton(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() != null
                && recyclerView.getLayoutManager() != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int adapterItemCount = recyclerView.getAdapter().getItemCount();

            // The button shows only when more than five items lie below the last visible row. With
            // 20 items, last visible index 14 shows it (14 < 15), while index 15 hides it.
            if (lastVisibleItemPosition < adapterItemCount - SCROLL_TO_BOTTOM_THRESHOLD) {
                AndroidUtil.showView(scrollToBottomImageView);
            } else {
                AndroidUtil.hideView(scrollToBottomImageView);
            }
        }
    }

    public void addLogEvent(LogEvent logEvent) {
        recyclerAdapter.addItem(logEvent);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) tableHistoryRecyclerView.getLayoutManager();
        // This runs after the add, so count - 2 is the item that was last before it. If that item
        // was visible, the user was following the log. With 10 items before the add, the count is
        // now 11, and the list scrolls when the last visible index is at least 9.
        boolean isAtTheBottom = linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() >= recyclerAdapter.getItemCount() - 2;
        if (isAtTheBottom && recyclerAdapter.getItemCount() > 0) {
            tableHistoryRecyclerView.smoothScrollToPosition(recyclerAdapter.getItemCount() - 1);
        }

        // Checked again because the new item can push the end further below the visible rows.
        displayScrollButton(tableHistoryRecyclerView);
    }

    public void restoreLogEvents(List<LogEvent> logEvents) {
        // Unlike addLogEvent, the jump below is instant and does not depend on where the user was,
        // as long as the list is not empty.
        recyclerAdapter.updateList(logEvents);

        if (!logEvents.isEmpty()) {
            tableHistoryRecyclerView.scrollToPosition(recyclerAdapter.getItemCount() - 1);
        }
    }

    /**
     * Ignores view setup and events entirely. The base class still builds its adapter and binder
     * on construction, but no views are ever bound or touched.
     */
    public static class Null extends TableLogViewController {
        public void initView(View view) {}
        public void addLogEvent(LogEvent logEvent) {}
        public void restoreLogEvents(List<LogEvent> logEvents) {}
    }
}
