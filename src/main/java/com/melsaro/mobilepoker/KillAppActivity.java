package com.melsaro.mobilepoker;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by KillAppController with a cleared task: it shows nothing and closes the app's task, so
 * no screen is left behind once the game service has been told to stop.
 */
public class KillAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
