/*
 * Builds a looping frame animation of 150 themed timer images whose total length follows the given
 * timeout.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.theme.ThemeManager;

public class PlayerWaitingAnimationDrawable extends AnimationDrawable {

    private static final int NUMBER_OF_FRAMES = 150;
    private static final String TIMER_DRAWABLE_PREFIX = "timer_";
    private static final String TIMER_DRAWABLE_PREFIX_LESS_THAN_10 = TIMER_DRAWABLE_PREFIX + "00";
    private static final String TIMER_DRAWABLE_PREFIX_LESS_THAN_100 = TIMER_DRAWABLE_PREFIX + "0";

    public PlayerWaitingAnimationDrawable(ThemeManager themeManager, long timeout) {
        // Loops instead of stopping on the last frame.
        setOneShot(false);
        // Integer division in milliseconds, the unit of AnimationDrawable frame durations. A
        // timeout of 15000 gives 100 ms per frame, while 10000 gives 66, so one loop lasts 9900
        // ms. Math.toIntExact throws ArithmeticException if the quotient does not fit in an int.
        int frameDuration = Math.toIntExact(timeout / NUMBER_OF_FRAMES);
        for (int i = 1; i <= NUMBER_OF_FRAMES; i++) {
            String imagePrefix;
            // Pads the frame number to three digits: 7 gives timer_007, 42 gives timer_042 and 150
            // gives timer_150.
            if (i < 10) {
                imagePrefix = TIMER_DRAWABLE_PREFIX_LESS_THAN_10;
            } else if (i < 100) {
                imagePrefix = TIMER_DRAWABLE_PREFIX_LESS_THAN_100;
            } else {
                imagePrefix = TIMER_DRAWABLE_PREFIX;
            }

            // Each frame is found by name in the theme and loaded with the ThemeManager itself
            // used as the Resources.
            int drawableId = themeManager.getDrawableId(imagePrefix + i);
            Drawable drawable = ResourcesCompat.getDrawable(themeManager, drawableId, null);
            addFrame(drawable, frameDuration);
        }
    }
}
