/*
 * Supplies the gifts screen with the gifts of the default currency plus the player's points
 * balance in that currency. New gift data and a change of default currency both rebuild the full
 * set through dispatchGifts, which reads gifts and balance from PokerData. Balance messages send
 * only the points balance, and only when the message is for the default currency and the points
 * account type.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the gifts of the default currency with the points balance they are unlocked with, and
 * later points balance changes.
 */
public class GiftsController extends DefaultController<GiftsCallback> {
    private final PokerData pokerData;

    public GiftsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleGiftsData(ArrayList<GiftData> gifts) {
        dispatchGifts();
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
        dispatchGifts();
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        // Only a points balance of the default currency matters here.
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        // For example, a points balance in currency 2 while the default is 5 is ignored, and so is
        // a non-points balance in currency 5.
        if (defaultCurrency != null && data.getCurrency() == defaultCurrency.getId()
                && data.getType() == AccountType.POINTS.getValue()) {
            // The balance is reread from PokerData for the default currency rather than taken from
            // the message.
            PlayerBalanceData pointsBalance = pokerData.getPointsCurrencyBalance(defaultCurrency.getId());
            dispatchData(callback -> callback.playerBalanceChanged(pointsBalance));
        }
    }

    private void dispatchGifts() {
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        // Nothing is sent before a default currency is known, since both gifts and balance are
        // looked up by its id.
        if (defaultCurrency == null) {
            return;
        }
        List<GiftData> gifts = pokerData.getGiftsForCurrency(defaultCurrency.getId());
        PlayerBalanceData pointsBalance = pokerData.getPointsCurrencyBalance(defaultCurrency.getId());
        dispatchData(callback -> callback.updateGifts(gifts, defaultCurrency, pointsBalance));
    }
}
