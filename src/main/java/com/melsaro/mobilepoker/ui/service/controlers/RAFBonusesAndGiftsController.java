/*
 * Sends the bonuses that match the default currency whenever bonus data arrives or the default
 * currency changes. Both triggers go through dispatchBonuses, which reads from PokerData instead
 * of the incoming list.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the refer-a-friend bonuses of the default currency.
 */
public class RAFBonusesAndGiftsController extends DefaultController<RAFBonusesAndGiftsCallback> {
    private final PokerData pokerData;

    public RAFBonusesAndGiftsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRAFBonusesData(ArrayList<RAFBonusData> rafBonuses) {
        dispatchBonuses();
    }

    /**
     * Unlike the play-now controller, a currency change for any table type triggers a resend.
     */
    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
        dispatchBonuses();
    }

    private void dispatchBonuses() {
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        // Without a default currency there is no id to filter by, so nothing is sent.
        if (defaultCurrency != null) {
            List<RAFBonusData> bonuses = pokerData.getRAFBonusesForCurrency(defaultCurrency.getId());
            dispatchData(callback -> callback.updateRAFBonusesAndGifts(bonuses));
        }
    }
}
