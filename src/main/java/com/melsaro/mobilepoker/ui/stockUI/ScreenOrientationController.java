package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Reads the orientation the activity is created in. A configuration change recreates the
 * activity, so the value stays valid for the activity's lifetime.
 */
public class ScreenOrientationController {

    public ScreenOrientation getScreenOrientation(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;

        return orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ScreenOrientation.REGULAR_LANDSCAPE
                : ScreenOrientation.REGULAR_PORTRAIT;
    }
}
