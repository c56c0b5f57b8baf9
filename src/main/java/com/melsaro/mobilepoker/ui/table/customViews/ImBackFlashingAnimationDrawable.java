package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;

/**
 * The background of the "I'm back" button, flashing without end so a player who sits out sees
 * how to come back.
 */
public class ImBackFlashingAnimationDrawable extends AnimationDrawable {

    private static final int FRAME_DURATION = 600;
    private static final int DIMMED_ALPHA = 110;

    public ImBackFlashingAnimationDrawable(Resources resources) {
        setOneShot(false);
        Drawable bright = ResourcesCompat.getDrawable(resources, R.drawable.leave_table_sitout_iam_back, null);
        Drawable dimmed = ResourcesCompat.getDrawable(resources, R.drawable.leave_table_sitout_iam_back, null);
        if (dimmed != null) {
            dimmed = dimmed.mutate();
            dimmed.setAlpha(DIMMED_ALPHA);
        }
        addFrame(bright, FRAME_DURATION);
        addFrame(dimmed, FRAME_DURATION);
    }
}
