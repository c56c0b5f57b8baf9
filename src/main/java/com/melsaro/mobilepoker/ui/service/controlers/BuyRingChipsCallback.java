/*
 * Listener for the list of currency packages and for a successful package purchase, fed by
 * BuyCurrencyPackagesController.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;

import java.util.List;

public interface BuyRingChipsCallback extends Callback {
    void onCurrencyPackages(List<CurrencyPackage> currencyPackages);

    void onBuyCurrencyPackageSuccess();
}
