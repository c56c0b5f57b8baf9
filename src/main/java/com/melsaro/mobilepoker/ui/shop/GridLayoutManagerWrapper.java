package com.melsaro.mobilepoker.ui.shop;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid for the shop lists, whose items are appended and redrawn one by one while the adapter
 * also swaps whole lists in the background. Predictive item animations are turned off, so a
 * layout pass never works from positions of a list that was replaced meanwhile.
 */
public class GridLayoutManagerWrapper extends GridLayoutManager {

    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
