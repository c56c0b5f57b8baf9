/*
 * Table-screen controller whose one-argument init passes handIdContainer as the view that opens
 * the hand id drawer.
 */
package com.melsaro.mobilepoker.ui.table.controllers.handhistory;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

public class LandscapeTableHandHistoryUIController extends HandHistoryUIController {
    public LandscapeTableHandHistoryUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void init(int backButtonId) {
        super.init(backButtonId, R.id.handIdContainer);
    }
}
