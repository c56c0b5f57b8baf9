/*
 * Turns a horizontal RecyclerView into a marquee that scrolls back and forth. It listens to
 * adapter state changes: it starts when the list stops being empty and stops when the list becomes
 * empty. start posts a runnable that smooth-scrolls one view width in 2000 ms. A scroll listener
 * then reverses direction at either end and reposts the runnable after 1000 ms. Everything runs
 * through a main-looper Handler.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;

import java.util.List;

public class AutoScrollRecyclerView<T extends RecyclerData> implements RecyclerAdapter.StateChangeListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RecyclerAdapter<T> scrollAdapter;
    private final RecyclerView marqueList;
    private Runnable scrollRunnable;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * True while idle; start returns early when already running, so only one listener and runnable
     * exist at a time.
     */
    private boolean stopped = true;
    /**
     * False scrolls toward the end (positive distance); true scrolls back toward the start.
     */
    private boolean scrollToLeft = false;

    public AutoScrollRecyclerView(RecyclerView marqueList, RecyclerAdapter<T> marqueAdapter) {
        this.scrollAdapter = marqueAdapter;
        marqueAdapter.setOnStateChangedListener(this);
        this.marqueList = marqueList;
        // Item animations are disabled so list updates do not fight the ongoing scroll.
        marqueList.setItemAnimator(null);
        marqueList.setLayoutManager(new LinearLayoutManager(marqueList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        marqueList.setAdapter(marqueAdapter);
    }

    public void updateData(final List<T> list) {
        scrollAdapter.updateList(list);
    }

    private void start() {
        if (!stopped) {
            return;
        }
        stopped = false;
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // onScrolled fires many times per scroll; the direction check makes each arrival
                // at an end flip the direction and repost only once.
                if (isLastItemFullyVisible(recyclerView) && !scrollToLeft) {
                    scrollToLeft = true;
                    handler.postDelayed(scrollRunnable, 1000);
                } else if (isFirstItemFullyVisible(recyclerView) && scrollToLeft) {
                    scrollToLeft = false;
                    handler.postDelayed(scrollRunnable, 1000);
                }
            }
        };
        marqueList.addOnScrollListener(scrollListener);
        scrollRunnable = () -> {
            // With a 1080 px wide list this scrolls 1080 px right, or -1080 px when heading back
            // left.
            final int distance = marqueList.getMeasuredWidth() * (scrollToLeft ? -1 : 1);
            final int duration = 2000;

            marqueList.smoothScrollBy(distance, 0, new LinearInterpolator(), duration);
        };
        handler.post(scrollRunnable);
    }

    /**
     * Removes the listener and any pending runnable; a later start builds fresh ones.
     */
    private void stop() {
        stopped = true;
        if (scrollListener != null) {
            marqueList.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        if (scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
    }

    private boolean isLastItemFullyVisible(RecyclerView recyclerView) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // True once the last completely visible position reaches the last index; for example, with
        // 5 items, position 4.
        return layoutManager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    private boolean isFirstItemFullyVisible(RecyclerView recyclerView) {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    @Override
    public void onStateChanged(List<RecyclerData> oldItems, List<RecyclerData> newItems) {
        // Starts when the adapter reports the change as leaving an empty state, and stops when the
        // new items are empty; any other change leaves scrolling as it is.
        if (scrollAdapter.wasEmpty(oldItems, newItems)) {
            start();
        } else if (scrollAdapter.isEmpty(newItems)) {
            stop();
        }
    }
}
