package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Records the hands the user watches or plays in the app log, with the table and the screen
 * orientation, and counts them for the table screen's lifetime.
 */
public class AnalyticsController {

    private static final String TAG = "TableAnalytics";

    private int handsStarted;

    public void init(StockActivity stockActivity) {
        handsStarted = 0;
        PokerLog.i(TAG, "Table screen opened: " + stockActivity.getScreenOrientation());
    }

    public void logHandStart(StockActivity stockActivity, ScreenOrientation screenOrientation, int tableId) {
        handsStarted++;
        PokerLog.i(TAG, "Hand started at table " + tableId + " (" + screenOrientation
                + "), hand " + handsStarted + " on this screen");
    }

    /**
     * Records nothing.
     */
    public static class Null extends AnalyticsController {

        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void logHandStart(StockActivity stockActivity, ScreenOrientation screenOrientation, int tableId) {
        }
    }
}
