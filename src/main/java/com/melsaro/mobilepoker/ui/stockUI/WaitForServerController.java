package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.util.AlertDialogFactory;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

/**
 * Watches a request that waits for the server, such as a login. If stop is not called within the
 * given time, the timeout action runs once on the main thread.
 */
public class WaitForServerController {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long timeoutMillis;
    @Nullable
    private Runnable pendingTimeout;

    public WaitForServerController(int timeoutSeconds) {
        this.timeoutMillis = timeoutSeconds * 1000L;
    }

    /**
     * Starts the countdown again; only the latest action can run.
     */
    public void start(Runnable onTimeout) {
        stop();
        pendingTimeout = () -> {
            pendingTimeout = null;
            onTimeout.run();
        };
        handler.postDelayed(pendingTimeout, timeoutMillis);
    }

    public void stop() {
        if (pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }

    /**
     * Tells the user the server did not answer in time.
     */
    public void showError(StockActivity stockActivity, boolean cancelable) {
        if (stockActivity.isFinishing()) {
            return;
        }
        new AlertDialogFragment.Builder()
                .setTitle(stockActivity.getString(R.string.error))
                .setMessage(stockActivity.getString(R.string.server_not_responding))
                .setPositiveBtnString(android.R.string.ok)
                .setCancelable(cancelable)
                .build()
                .showDialog(stockActivity.getSupportFragmentManager(), AlertDialogFactory.GENERAL_ERROR);
    }
}
