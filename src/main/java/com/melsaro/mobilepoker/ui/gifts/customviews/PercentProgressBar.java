/*
 * A determinate horizontal ProgressBar with a maximum of 100, so the progress value equals the
 * percent shown.
 */
package com.melsaro.mobilepoker.ui.gifts.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that shows a percentage (0 to 100).
 */
public class PercentProgressBar extends ProgressBar {

    private static final int MAX_PERCENT = 100;

    public PercentProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style attribute is passed as the default, so the bar is horizontal even
        // when the layout gives no style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(MAX_PERCENT);
    }

    public void setPercent(int percent) {
        // Out-of-range input is clamped: 150 shows as 100, and -5 as 0.
        setProgress(Math.max(0, Math.min(MAX_PERCENT, percent)));
    }
}
