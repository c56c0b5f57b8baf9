/*
 * Lobby controller whose one-argument init passes the hand-history navigation item as the view
 * that opens the hand id drawer.
 */
package com.melsaro.mobilepoker.ui.table.controllers.handhistory;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

public class LobbyHandHistoryUIController extends HandHistoryUIController {
    public LobbyHandHistoryUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void init(int drawerImageId) {
        super.init(drawerImageId, R.id.navigation_item_hand_history);
    }
}
