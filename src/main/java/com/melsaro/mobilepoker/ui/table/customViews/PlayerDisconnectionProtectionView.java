package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The seconds a disconnected player's seat stays protected: the player is not folded or sat out
 * until then. Counts down each second and empties itself at the end.
 */
public class PlayerDisconnectionProtectionView extends AppCompatTextView {

    private static final long TICK_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = this::tick;
    private long untilMillis;

    public PlayerDisconnectionProtectionView(Context context) {
        super(context);
    }

    public PlayerDisconnectionProtectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerDisconnectionProtectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param untilMillis when the protection ends, in milliseconds
     */
    public void show(long untilMillis) {
        handler.removeCallbacks(tickRunnable);
        this.untilMillis = untilMillis;
        tick();
    }

    private void tick() {
        long left = untilMillis - System.currentTimeMillis();
        if (left <= 0) {
            resetData();
            return;
        }
        setText(String.valueOf((left + 999) / 1000));
        handler.postDelayed(tickRunnable, Math.min(TICK_MILLIS, left));
    }

    public void resetData() {
        handler.removeCallbacks(tickRunnable);
        untilMillis = 0;
        setText("");
    }
}
