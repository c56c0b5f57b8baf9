/*
 * Relays shop currency package lists and purchase confirmations to BuyRingChipsCallback listeners
 * without reading or changing shared data.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyCurrencyPackageData;

import java.util.List;

public class BuyCurrencyPackagesController extends DefaultController<BuyRingChipsCallback> {

    @Override
    protected void handleCurrencyPackages(List<CurrencyPackage> availableCurrencyPackages) {
        dispatchData(callback -> callback.onCurrencyPackages(availableCurrencyPackages));
    }

    @Override
    protected void handleBuyCurrencyPackage(BuyCurrencyPackageData buyCurrencyPackageData) {
        // The purchase data is not passed on; listeners only learn that the purchase succeeded.
        dispatchData(BuyRingChipsCallback::onBuyCurrencyPackageSuccess);
    }
}
