package com.melsaro.mobilepoker.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;

/**
 * Shows a balance change next to a balance label: "+50" or "-50" that rises and fades out.
 */
public class BalanceChangeAnimationUtil {

    private static final float RISE_IN_DP = 24f;

    /**
     * Compares the balance text shown until now with the new balance and animates the difference
     * in changeTextView. Nothing happens when the old text is not a number or nothing changed.
     *
     * @param oldBalance text of the balance label before it is updated.
     */
    public static void animateBalanceChanged(String oldBalance, PlayerBalanceData newBalance,
                                             TextView changeTextView, long duration) {
        if (newBalance == null || changeTextView == null) {
            return;
        }
        double oldValue;
        try {
            oldValue = FormattingUtil.getValueFromString(oldBalance);
        } catch (NumberFormatException e) {
            return;
        }
        double difference = newBalance.getValue() - oldValue;
        if (difference == 0) {
            return;
        }

        String sign = difference > 0 ? "+" : "-";
        changeTextView.setText(sign + FormattingUtil.getFormattedValue(Math.abs(difference)));
        changeTextView.animate().cancel();
        changeTextView.setAlpha(1f);
        changeTextView.setTranslationY(0f);
        changeTextView.setVisibility(View.VISIBLE);

        float rise = RISE_IN_DP * changeTextView.getResources().getDisplayMetrics().density;
        changeTextView.animate()
                .alpha(0f)
                .translationY(-rise)
                .setDuration(duration)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> {
                    changeTextView.setVisibility(View.INVISIBLE);
                    changeTextView.setTranslationY(0f);
                })
                .start();
    }
}
