package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melsaro.mobilepoker.R;

import java.util.Locale;

/**
 * Shows a break or pause of the table with the time left until the game goes on, counting down
 * each second, and hides itself when the time is up.
 */
public class TablePauseView extends AppCompatTextView {

    private static final long TICK_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = this::tick;
    private long endTimestamp;
    private int titleResId;

    public TablePauseView(Context context) {
        super(context);
    }

    public TablePauseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TablePauseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void gamePause(long endTimestamp, int tableId, boolean finalHand) {
        gamePause(endTimestamp, tableId, finalHand, false);
    }

    /**
     * @param endTimestamp             when the pause ends, in milliseconds; a time already passed
     *                                 shows nothing
     * @param tableId                  the paused table
     * @param finalHand                the pause comes after the hand in play, the last one
     *                                 before it
     * @param startReconnectProtection the game has not started yet, and seats are kept for
     *                                 players who lose the connection until it does
     */
    public void gamePause(long endTimestamp, int tableId, boolean finalHand, boolean startReconnectProtection) {
        handler.removeCallbacks(tickRunnable);
        this.endTimestamp = endTimestamp;
        if (startReconnectProtection) {
            titleResId = R.string.table_pause_game_starts_in;
        } else if (finalHand) {
            titleResId = R.string.table_pause_after_final_hand;
        } else {
            titleResId = R.string.table_pause_break;
        }
        tick();
    }

    private void tick() {
        long left = endTimestamp - System.currentTimeMillis();
        if (left <= 0) {
            resetData();
            return;
        }
        long seconds = (left + 999) / 1000;
        String time = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        setText(getContext().getString(titleResId, time));
        setVisibility(View.VISIBLE);
        handler.postDelayed(tickRunnable, Math.min(TICK_MILLIS, left));
    }

    public void resetData() {
        handler.removeCallbacks(tickRunnable);
        endTimestamp = 0;
        setText("");
        setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }
}
