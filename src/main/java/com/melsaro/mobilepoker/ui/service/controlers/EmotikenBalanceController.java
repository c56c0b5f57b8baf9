/*
 * Keeps emotiken-balance listeners current by rereading the stored emotiken balance and currency
 * from PokerData after any event that can change them. A player-balance message goes on only if
 * its currency id matches the emotiken currency. Unlock, package-buy, extra-emoticon and
 * rabbit-hunting messages always reach dispatchBalance. That method sends nothing until both
 * values are known.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChargedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonUnlockData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmotikenBuyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExtraEmoticonChargedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Shows the virtual currency (emotiken) balance in the shops whenever a purchase, a charge or the
 * server changes it.
 */
public class EmotikenBalanceController extends DefaultController<EmotikenBalanceCallback> {
    private final PokerData pokerData;

    public EmotikenBalanceController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        CurrencyData emotikenCurrency = pokerData.getEmotikenCurrency();
        // Balances in any other currency are skipped, and the null check keeps this from comparing
        // before the emotiken currency is known.
        if (emotikenCurrency != null && emotikenCurrency.getId() == data.getCurrency()) {
            dispatchBalance();
        }
    }

    @Override
    protected void handleEmoticonUnlocked(EmoticonUnlockData data) {
        dispatchBalance();
    }

    @Override
    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData data) {
        dispatchBalance();
    }

    @Override
    protected void handleExtraEmoticonCharged(ExtraEmoticonChargedData data) {
        dispatchBalance();
    }

    @Override
    protected void handleChargedRabbitHunting(ChargedRabbitHuntingData data) {
        dispatchBalance();
    }

    private void dispatchBalance() {
        // Reads the stored balance instead of the message's data, so what is sent is whatever
        // PokerData holds when the handler runs.
        PlayerBalanceData balance = pokerData.getEmotikenBalance();
        CurrencyData emotikenCurrency = pokerData.getEmotikenCurrency();
        // Both must be present, because callbacks receive the balance together with the currency
        // used to display it.
        if (balance != null && emotikenCurrency != null) {
            dispatchData(callback -> callback.onEmotikenBalanceChanged(balance, emotikenCurrency));
        }
    }
}
