/*
 * Turns fast sideways flings on the felt image into local table-swipe messages, left for a
 * negative horizontal velocity and right otherwise. The static helpers read and write the
 * swipe-to-move choice in private shared preferences; when nothing is stored it reads as on. init
 * stores the enabled flag and attaches the detector to the felt. setTableSwipeEnabled changes the
 * flag later, and each fling reads it again.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalTableSwipedRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Swipes across the felt move to the next (swipe left) or previous (swipe right) open table,
 * while the user allows it in the table settings. The setting is kept on the device.
 */
public class GestureController {

    private static final String PREFERENCES_NAME = "table_gesture_preferences";
    private static final String SWIPE_TO_MOVE = "swipe_to_move";
    /**
     * A fling counts as a swipe when it is mostly sideways and at least this fast, in dp per
     * second.
     */
    private static final float MIN_SWIPE_VELOCITY_DP = 600;

    private boolean tableSwipeEnabled;

    public static boolean getSwipeToMoveStatus(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(SWIPE_TO_MOVE, true);
    }

    public static void setSwipeToMoveStatus(Context context, boolean enabled) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean(SWIPE_TO_MOVE, enabled).apply();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init(StockActivity stockActivity, boolean tableSwipeEnabled) {
        this.tableSwipeEnabled = tableSwipeEnabled;
        // Turns dp per second into pixels per second; at a density of 2.0 the threshold is 1200.
        float minVelocity = MIN_SWIPE_VELOCITY_DP * stockActivity.getResources().getDisplayMetrics().density;
        GestureDetectorCompat detector = new GestureDetectorCompat(stockActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the touch listener return true, so the felt keeps
                // receiving the gesture and the fling can be detected.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The field is read on every fling, so setTableSwipeEnabled takes effect without
                // calling init again. Flings that are too slow, or more vertical than horizontal,
                // are ignored.
                if (!GestureController.this.tableSwipeEnabled
                        || Math.abs(velocityX) < minVelocity || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                stockActivity.sendLocalMessage(LocalTableSwipedRequest.create(velocityX < 0
                        ? LocalTableSwipedData.SwipeDirection.LEFT
                        : LocalTableSwipedData.SwipeDirection.RIGHT));
                return true;
            }
        });
        View felt = stockActivity.findViewById(R.id.tableImage);
        // The felt's touch result is whatever the detector reports for each event.
        felt.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    public void setTableSwipeEnabled(boolean tableSwipeEnabled) {
        this.tableSwipeEnabled = tableSwipeEnabled;
    }

    /**
     * Reacts to no swipe.
     */
    public static class Null extends GestureController {

        @Override
        public void init(StockActivity stockActivity, boolean tableSwipeEnabled) {
        }

        @Override
        public void setTableSwipeEnabled(boolean tableSwipeEnabled) {
        }
    }
}
