/*
 * On a kill request, each callback that is an Activity is notified and then starts KillAppActivity
 * in a fresh task; callbacks that are not Activities are skipped.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.app.Activity;
import android.content.Intent;

import com.melsaro.mobilepoker.KillAppActivity;

public class KillAppController extends DefaultController<KillAppCallback> {
    @Override
    protected void handleKillApplication() {
        dispatchData(callback -> {
            if (callback instanceof Activity) {
                callback.onKillApplication();
                Activity activity = (Activity) callback;
                Intent i = new Intent(activity, KillAppActivity.class);
                // CLEAR_TASK together with NEW_TASK clears the existing task, so KillAppActivity
                // becomes its only activity.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            }
        });
    }
}
