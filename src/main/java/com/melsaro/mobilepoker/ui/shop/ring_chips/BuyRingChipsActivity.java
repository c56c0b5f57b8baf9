/*
 * Hosts the ring-chip shop screen and forwards its server callbacks to a
 * BuyRingChipsViewController. initControllers uses the controller built in createControllers, so
 * createControllers must run first. Package lists go to the controller for filtering and display,
 * and a successful purchase only shows a short toast.
 */
package com.melsaro.mobilepoker.ui.shop.ring_chips;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.BuyRingChipsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.util.List;

public class BuyRingChipsActivity extends StockActivity implements BuyRingChipsCallback {

    /**
     * Null until createControllers runs.
     */
    private BuyRingChipsViewController buyRingChipsUIController;

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        // The orientation fixes the grid's column count here, before initView builds the layout
        // manager.
        buyRingChipsUIController = new BuyRingChipsViewController(this, screenOrientation);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        // initView comes first because initCurrencies sends the package request, and the filter
        // step that follows shows and hides the views found by initView.
        buyRingChipsUIController.initView(getRootView());
        // Playable currencies fill the picker and price labels, and the virtual currency's id
        // picks which packages are requested.
        buyRingChipsUIController.initCurrencies(pokerData.getPlayableCurrencies(), pokerData.getVirtualCurrency());
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_buy_ring_chips;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.buy_ring_chips);
    }

    @Override
    public void onCurrencyPackages(List<CurrencyPackage> currencyPackageList) {
        // The controller stores the whole list and re-filters it by the picker's current
        // selection.
        buyRingChipsUIController.updateData(currencyPackageList);
    }

    @Override
    public void onBuyCurrencyPackageSuccess() {
        PokerToast.showToast(this, getString(R.string.successfully_bought_currency_package), Toast.LENGTH_SHORT);
    }
}
