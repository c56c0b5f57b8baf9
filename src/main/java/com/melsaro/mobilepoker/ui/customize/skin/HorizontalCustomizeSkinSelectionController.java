/*
 * Gives the base selection controller a horizontal LinearLayoutManager that is not reversed, so
 * each selection list scrolls sideways as one row; building, filling and wiring the lists is left
 * to CustomizeSkinSelectionController.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Shows each of the six selection lists as one horizontal row.
 */
public class HorizontalCustomizeSkinSelectionController extends CustomizeSkinSelectionController {

    public HorizontalCustomizeSkinSelectionController(ThemeManager themeManager, StockActivity stockActivity) {
        super(themeManager, stockActivity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager(Context context) {
        // The false flag means the layout is not reversed, so the first item sits at the start
        // edge.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
