package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * The table of the landscape screen: the background behind the felt is the chosen landscape art.
 */
public class LandscapeTableViewController extends TableViewController {

    @Override
    protected void setTableBackgroundImage(StockActivity stockActivity) {
        ThemeManager themeManager = stockActivity.getResources();
        stockActivity.findViewById(R.id.table_activity_container).setBackground(
                themeManager.getDrawable(themeManager.getPokerTableBackground(ScreenOrientation.REGULAR_LANDSCAPE)));
    }
}
