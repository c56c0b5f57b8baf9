package com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the multipliers out in a row and scrolls slowly, like a wheel coming to a stop, so the
 * multipliers can be read as they pass.
 */
public class SpinAndGoLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds one inch of scrolling takes; the default is 25.
     */
    private static final float MILLISECONDS_PER_INCH = 400f;

    public SpinAndGoLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
