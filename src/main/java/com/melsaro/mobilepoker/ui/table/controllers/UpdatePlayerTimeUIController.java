package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.Handler;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Counts down the time a seat has to act, once a second, and tells the seat the time left. The
 * last seconds, and the whole time bank, are shown as a warning; the user's own seat also hears a
 * reminder when the warning starts.
 */
public class UpdatePlayerTimeUIController {

    private static final long TICK_MILLIS = 1000;
    private static final long WARNING_MILLIS = 10_000;

    private final Handler handler;
    private final int timeToPlayFast;
    private final int timeToPlayNormal;
    private final UpdateTimeCallback callback;
    private final StockActivity stockActivity;
    private final Runnable tickRunnable = this::tick;

    private long deadline;
    private long timeLeft;
    private boolean timeBank;
    private boolean isMe;
    private boolean warningShown;

    public interface UpdateTimeCallback {
        void onUpdateTimeTick(long timeLeftInMillis, boolean showTimeWarning);
    }

    /**
     * @param timeToPlayFast   seconds to act at fast tables
     * @param timeToPlayNormal seconds to act at other tables
     */
    public UpdatePlayerTimeUIController(Handler handler, int timeToPlayFast, int timeToPlayNormal,
                                        UpdateTimeCallback callback, StockActivity stockActivity) {
        this.handler = handler;
        this.timeToPlayFast = timeToPlayFast;
        this.timeToPlayNormal = timeToPlayNormal;
        this.callback = callback;
        this.stockActivity = stockActivity;
    }

    /**
     * Starts the turn clock of a turn that began at turnStarted (milliseconds); 0 means now.
     */
    public void start(boolean isFast, long turnStarted, boolean isMe) {
        long started = turnStarted > 0 ? turnStarted : System.currentTimeMillis();
        long timeout = (isFast ? timeToPlayFast : timeToPlayNormal) * 1000L;
        begin(started + timeout, false, isMe);
    }

    /**
     * Starts the time bank clock with the remaining milliseconds of a bank of total milliseconds.
     */
    public void start(long total, long remaining, boolean isMe) {
        begin(System.currentTimeMillis() + Math.min(total, remaining), true, isMe);
    }

    private void begin(long deadline, boolean timeBank, boolean isMe) {
        stop();
        this.deadline = deadline;
        this.timeBank = timeBank;
        this.isMe = isMe;
        this.timeLeft = Math.max(0, deadline - System.currentTimeMillis());
        tick();
    }

    private void tick() {
        timeLeft = Math.max(0, deadline - System.currentTimeMillis());
        boolean warning = timeBank || timeLeft <= WARNING_MILLIS;
        if (warning && !warningShown && isMe) {
            stockActivity.playSound("yourturn.wav", R.raw.yourturn);
        }
        warningShown |= warning;
        callback.onUpdateTimeTick(timeLeft, warning);
        if (timeLeft > 0) {
            handler.postDelayed(tickRunnable, Math.min(TICK_MILLIS, timeLeft));
        }
    }

    /**
     * Stops the clock. A seat that showed the warning gets its normal look back.
     */
    public void stop() {
        handler.removeCallbacks(tickRunnable);
        if (warningShown) {
            warningShown = false;
            callback.onUpdateTimeTick(0, false);
        }
    }

    /**
     * The milliseconds left when the clock last ticked.
     */
    public long getTimeLeft() {
        return timeLeft;
    }

    /**
     * Keeps no clock, for seats not yet wired to one.
     */
    public static class Null extends UpdatePlayerTimeUIController {

        public Null() {
            super(null, 0, 0, null, null);
        }

        @Override
        public void start(boolean isFast, long turnStarted, boolean isMe) {
        }

        @Override
        public void start(long total, long remaining, boolean isMe) {
        }

        @Override
        public void stop() {
        }

        @Override
        public long getTimeLeft() {
            return 0;
        }
    }
}
