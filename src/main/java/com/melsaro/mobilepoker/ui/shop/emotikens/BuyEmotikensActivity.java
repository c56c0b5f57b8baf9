/*
 * Hosts the emotiken shop screen and forwards server data to a BuyEmotikensViewController. The
 * controller starts as a Null placeholder and is replaced in createControllers. It gets its views
 * and shop configuration in initControllers and is filled with packages for the default currency
 * when the game service connects. Later package lists, balance changes and purchase confirmations
 * arrive through the two callback interfaces; they are passed on to the controller or shown as a
 * toast.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.EmotikenBalanceCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmotikenCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.util.List;

public class BuyEmotikensActivity extends StockActivity implements ShopEmotikenCallback, EmotikenBalanceCallback {

    /**
     * Placeholder whose initView, init and updateData do nothing, so those calls have no effect
     * until createControllers assigns the real controller.
     */
    private BuyEmotikensViewController emotikensUIController = new BuyEmotikensViewController.Null();

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        emotikensUIController = new BuyEmotikensViewController(this);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        emotikensUIController.initView(getRootView());
        // Stores the currency type, virtual currency and redirect buttons that the controller's
        // updateData and item binding read later.
        emotikensUIController.init(pokerData.getSettings().getShopConfig().getEmotikenCurrencyType(), pokerData.getVirtualCurrency(),
                pokerData.getSettings().getShopConfig().getEmoticonRedirectButtons());
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        final CurrencyData currencyData = pokerData.getVirtualCurrency();
        if (currencyData != null) {
            // The title starts empty from getPokerTitle and is set only here, and only when a
            // virtual currency exists.
            setPokerTitle(getString(R.string.buy_with_placeholder, currencyData.getName()));
        }
        // The list comes from packages looked up by the default currency's ID.
        emotikensUIController.updateData(pokerData.getEmotikenPackagesForCurrency(pokerData.getDefaultCurrency().getId()));
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_buy_emotikens;
    }

    @Override
    protected String getPokerTitle() {
        return "";
    }

    @Override
    public void onEmotikenPackages(List<EmotikenPackageData> emotikenPackages) {
        emotikensUIController.updateData(emotikenPackages);
    }

    @Override
    public void onEmotikenBalanceChanged(PlayerBalanceData virtualCurrencyBalance, CurrencyData virtualCurrency) {
        emotikensUIController.updateBalance(virtualCurrencyBalance, virtualCurrency);
    }

    @Override
    public void onSuccessfullyBought() {
        PokerToast.showToast(this, getString(R.string.success), Toast.LENGTH_SHORT);
    }
}
