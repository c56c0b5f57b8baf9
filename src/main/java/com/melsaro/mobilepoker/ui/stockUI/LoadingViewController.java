package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;

/**
 * A list controller whose empty row first shows a progress indicator. The indicator is shown from
 * startLoadTimer until LOADING_TIMEOUT_MILLIS have passed without rows arriving; after that an
 * empty list shows the empty row's message.
 */
public abstract class LoadingViewController<T> extends StockViewController<T> {

    private static final long LOADING_TIMEOUT_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadingTimeout = () -> setLoading(false);

    private boolean loading = true;
    private EmptyItemViewHolder loadingView;

    protected LoadingViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    /**
     * Shows the progress indicator again and restarts the timeout. Called when the list becomes
     * visible.
     */
    public void startLoadTimer() {
        handler.removeCallbacks(loadingTimeout);
        setLoading(true);
        handler.postDelayed(loadingTimeout, LOADING_TIMEOUT_MILLIS);
    }

    /**
     * Cancels a running timeout. Called when the list is hidden.
     */
    public void stopLoadTimer() {
        handler.removeCallbacks(loadingTimeout);
    }

    /**
     * Binds the empty row. The holder is kept, so it switches to its message when the timeout
     * ends.
     */
    protected void setUpLoadingView(EmptyItemViewHolder emptyItemViewHolder) {
        loadingView = emptyItemViewHolder;
        emptyItemViewHolder.showLoading(loading);
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        if (loadingView != null) {
            loadingView.showLoading(loading);
        }
    }
}
