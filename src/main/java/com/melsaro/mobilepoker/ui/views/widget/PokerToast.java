package com.melsaro.mobilepoker.ui.views.widget;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

/**
 * Shows short messages as toasts. A new message replaces the one still on screen instead of
 * queueing behind it.
 */
public final class PokerToast {

    @Nullable
    private static Toast currentToast;

    private PokerToast() {
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void showToast(Context context, CharSequence message, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context.getApplicationContext(), message, duration);
        currentToast.show();
    }
}
