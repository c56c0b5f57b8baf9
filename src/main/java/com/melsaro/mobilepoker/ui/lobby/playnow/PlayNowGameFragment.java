/*
 * Hosts the Play Now lobby screen by picking a landscape or portrait view controller from the
 * screen orientation, inflating the matching layout and forwarding table lists to that controller.
 * The controller field has no default, so createControllers must run before createControllersView,
 * updateTables or onGameServiceConnected. initControllers stops the screen outright when the
 * settings turn Play Now off.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.service.controlers.PlayNowCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;

public class PlayNowGameFragment extends StockFragment implements PlayNowCallback {
    /**
     * Null until createControllers assigns the orientation-specific controller. Every later call
     * dereferences it directly.
     */
    private PlayNowFragmentViewController playNowFragmentUIController;

    @Override
    public void createControllers(ScreenOrientation orientation) {
        if (orientation.isAnyLandscape()) {
            playNowFragmentUIController = new LandscapePlayNowFragmentViewController(getStockActivity());
        } else {
            playNowFragmentUIController = new PortraitPlayNowFragmentViewController(getStockActivity());
        }
    }

    @Override
    public void createControllersView(View fragmentLayout) {
        super.createControllersView(fragmentLayout);
        playNowFragmentUIController.initView(fragmentLayout);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        // Fails fast with IllegalStateException instead of showing a screen the settings have
        // disabled.
        if (!pokerData.getSettings().shouldHavePlayNow()) {
            throw new IllegalStateException("Play now disabled!");
        }
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        if (orientation.isAnyLandscape()) {
            return R.layout.landscape_play_now_lobby_fragment;
        }

        return R.layout.portrait_play_now_lobby_fragment;
    }

    @Override
    public void updateTables(ArrayList<TableSummariesData<?>> tableSummariesDataList, PlayNowFilters playNowFilters, CurrencyData defaultCurrency) {
        playNowFragmentUIController.updateData(tableSummariesDataList, playNowFilters, defaultCurrency);
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // On connect it pulls the PLAY_NOW table list, the filters and the currency already held
        // in PokerData, so the list fills without waiting for the next updateTables push.
        playNowFragmentUIController.updateData(pokerData.getTableSummariesDataList(TableType.PLAY_NOW), pokerData.getPlayNowFilters(), pokerData.getDefaultCurrency());
    }
}
