/*
 * Receives the current list of recent tables for the recent-table bar.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import com.melsaro.mobilepoker.ui.service.controlers.Callback;

import java.util.List;

public interface RecentTableBarCallback extends Callback {

    void updateRecentBar(List<RecentTableUIData> recentTableDataList);
}
