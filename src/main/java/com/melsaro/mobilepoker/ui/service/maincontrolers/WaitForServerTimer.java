package com.melsaro.mobilepoker.ui.service.maincontrolers;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot timer that reports an unreachable server when it is not stopped in time. It runs on
 * the main looper, so start and stop may be called from any thread.
 */
public class WaitForServerTimer {

    /**
     * How long a new socket may take to connect before it is given up.
     */
    private static final int DEFAULT_SECONDS_TO_WAIT = 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisToWait;
    private Runnable pending;

    public WaitForServerTimer() {
        this(DEFAULT_SECONDS_TO_WAIT);
    }

    public WaitForServerTimer(int secondsToWait) {
        this.millisToWait = secondsToWait * 1000L;
    }

    /**
     * Starts the countdown unless one is running: a start while waiting, such as one for each
     * failed reconnect, keeps the first deadline. The callback fires once, unless stop comes first.
     */
    public synchronized void start(ServerErrorCallback callback) {
        if (pending != null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (WaitForServerTimer.this) {
                    if (pending != this) {
                        return;
                    }
                    pending = null;
                }
                callback.onServerUnreachable();
            }
        };
        pending = runnable;
        handler.postDelayed(runnable, millisToWait);
    }

    public synchronized void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public interface ServerErrorCallback {
        void onServerUnreachable();
    }
}
