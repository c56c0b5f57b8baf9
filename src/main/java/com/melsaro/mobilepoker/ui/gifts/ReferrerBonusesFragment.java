/*
 * Hosts the referral bonus tab: it creates a ReferrerBonusViewController, binds it to the layout,
 * and gives it the player's member id. It then feeds the controller the default currency's
 * referral bonuses whenever the game service connects or a RAFBonusesAndGiftsCallback update
 * arrives. The overridden steps run in the base StockFragment's order, each calling super first,
 * and the controller must exist before its view is set up.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.ui.service.controlers.RAFBonusesAndGiftsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.List;

public class ReferrerBonusesFragment extends StockFragment implements RAFBonusesAndGiftsCallback {

    private ReferrerBonusViewController referrerBonusUiController;
    private PokerData pokerData;

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        referrerBonusUiController = new ReferrerBonusViewController(getStockActivity());
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        referrerBonusUiController.initView(rootView);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        this.referrerBonusUiController.init(pokerData.getMemberProfile().getId());
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Kept so the callback below can look up the default currency and points balance; that
        // callback uses it without a check, so it depends on this method having run first.
        this.pokerData = pokerData;
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        this.referrerBonusUiController.updateData(pokerData.getRAFBonusesForCurrency(currencyData.getId()),
                currencyData,
                pokerData.getPointsCurrencyBalance(currencyData.getId()));
    }

    @Override
    public void updateRAFBonusesAndGifts(List<RAFBonusData> bonusData) {
        // Uses the incoming list as is, with the default currency and its points balance.
        CurrencyData currencyData = pokerData.getDefaultCurrency();
        referrerBonusUiController.updateData(bonusData, currencyData, pokerData.getPointsCurrencyBalance(currencyData.getId()));
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_bonuses_layout;
    }
}
