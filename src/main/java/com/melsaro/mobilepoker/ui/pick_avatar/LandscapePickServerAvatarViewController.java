/*
 * Supplies the landscape layout for the avatar picker: a grid with six columns, which the activity
 * uses whenever the screen is not in any portrait orientation.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

public class LandscapePickServerAvatarViewController extends PickServerAvatarViewController {

    public static final int SPAN_COUNT_LANDSCAPE = 6;

    public LandscapePickServerAvatarViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected LinearLayoutManager getLayoutManager(Context context) {
        // With 24 avatars this gives four full rows of six.
        return new GridLayoutManager(context, SPAN_COUNT_LANDSCAPE);
    }
}
