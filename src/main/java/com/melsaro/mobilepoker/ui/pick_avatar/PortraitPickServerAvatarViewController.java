/*
 * Supplies the portrait layout for the avatar picker: a grid with four columns, which the activity
 * uses for any portrait orientation.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

public class PortraitPickServerAvatarViewController extends PickServerAvatarViewController {

    public static final int SPAN_COUNT_PORTRAIT = 4;

    public PortraitPickServerAvatarViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected LinearLayoutManager getLayoutManager(Context context) {
        // With 10 avatars this gives two full rows of four and a third row of two.
        return new GridLayoutManager(context, SPAN_COUNT_PORTRAIT);
    }
}
