/*
 * Computes the end of the call time from its activation time and duration, then re-posts a tick on
 * the main thread to redraw the whole minutes left until that end passes, when it clears and hides
 * itself.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;

import java.util.Locale;

/**
 * The call time of a seat: while the player's activated call time runs, the time left is shown
 * next to the hourglass and counts down each second. Hidden otherwise.
 */
public class PlayerCallTimeView extends AppCompatTextView {

    private static final long TICK_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = this::tick;
    private long endTimestamp;

    public PlayerCallTimeView(Context context) {
        super(context);
    }

    public PlayerCallTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerCallTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void callTimeStatusChanged(PlayerCallTimeData playerCallTimeData) {
        // Cancels any pending tick first, so a new status never leaves two countdowns running, and
        // an inactive or expired status just stays hidden.
        resetData();
        if (playerCallTimeData.isActivated() && !playerCallTimeData.isExpired()) {
            endTimestamp = playerCallTimeData.getMsActivatedTime() + playerCallTimeData.getMsTimeDuration();
            tick();
        }
    }

    private void tick() {
        long left = endTimestamp - System.currentTimeMillis();
        if (left <= 0) {
            resetData();
            return;
        }
        // Rounds up to whole minutes: 61 seconds left shows 2.
        long minutes = (left + 59_999) / 60_000;
        // From an hour on it shows hours and minutes, so 125 minutes reads "2:05"; below that only
        // minutes, such as "7'".
        setText(minutes >= 60
                ? String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60)
                : String.format(Locale.US, "%d'", minutes));
        setVisibility(View.VISIBLE);
        // Waits at most a second, and less when the time is nearly up, so the view hides right
        // when the call time ends.
        handler.postDelayed(tickRunnable, Math.min(TICK_MILLIS, left));
    }

    public void resetData() {
        handler.removeCallbacks(tickRunnable);
        setText("");
        setVisibility(View.GONE);
    }
}
