/*
 * Hosts the ring-game lobby list. The fragment arguments from makeBundle choose the simple
 * controller; otherwise the orientation chooses landscape or portrait, and getLayout picks the
 * layout to match. Table data arrives both on service connect and through updateRingTables, and
 * both go to updateBannersAndData. The controller's load timer runs only between onResume and
 * onPause.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.os.Bundle;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.service.controlers.RingGameCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

public class RingGameFragment extends StockFragment implements RingGameCallback {

    /**
     * Starts as the no-op Null controller, so a call that arrives before createControllers finds a
     * controller whose updateBannersAndData and initView do nothing.
     */
    private RingGameFragmentViewController ringGameFragmentUIController = new RingGameFragmentViewController.Null();
    private static final String KEY_SHOW_SIMPLE_RING = "KEY_SHOW_SIMPLE_RING";
    private boolean isSimpleRing = false;

    /**
     * Callers should build the fragment's arguments with this, since createControllers reads them
     * without a null check.
     */
    public static Bundle makeBundle(boolean isSimpleRing) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOW_SIMPLE_RING, isSimpleRing);

        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopLoadTimer in onPause, so the loading timer never runs while the fragment
        // is paused.
        ringGameFragmentUIController.startLoadTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        ringGameFragmentUIController.stopLoadTimer();
    }

    @Override
    public void createControllers(ScreenOrientation orientation) {
        // Sets isSimpleRing, which getLayout also reads. Until this runs, the flag stays false and
        // getLayout falls back to the orientation branch.
        isSimpleRing = getArguments().getBoolean(KEY_SHOW_SIMPLE_RING);

        if (isSimpleRing) {
            // The simple variant ignores orientation.
            ringGameFragmentUIController = new SimpleRingGameFragmentViewController(getStockActivity());
        } else {
            if (orientation.isAnyLandscape()) {
                ringGameFragmentUIController = new LandscapeRingGameFragmentViewController(getStockActivity());
            } else {
                ringGameFragmentUIController = new PortraitRingGameFragmentViewController(getStockActivity());
            }
        }
    }

    @Override
    public void createControllersView(View fragmentLayout) {
        super.createControllersView(fragmentLayout);
        ringGameFragmentUIController.initView(fragmentLayout);
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        if (isSimpleRing) {
            // The simple ring list always uses the portrait layout, even in landscape.
            return R.layout.portrait_ring_lobby_fragment;
        } else {
            if (orientation.isAnyLandscape()) {
                return R.layout.landscape_ring_lobby_fragment;
            }

            return R.layout.portrait_ring_lobby_fragment;
        }
    }

    @Override
    public void updateRingTables(ArrayList<RingSummariesData> ringSummariesDataList, int bannersEvery, List<BannerData> banners, CurrencyData defaultCurrency) {
        // Server pushes replace the whole list: banners, their spacing and the ring rows go in one
        // call.
        ringGameFragmentUIController.updateBannersAndData(banners, bannersEvery, ringSummariesDataList, defaultCurrency);
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        List<BannerData> banners = pokerData.getSettings().getBanners();
        // Settings give how many ring rows sit between banners. That count is passed on both to
        // the data creator and to the adapter.
        int bannersEvery = pokerData.getSettings().getBannersMobilesEvery();
        ringGameFragmentUIController.updateBannersAndData(banners, bannersEvery, pokerData.getTableSummariesDataList(TableType.RING), pokerData.getDefaultCurrency());
    }
}
