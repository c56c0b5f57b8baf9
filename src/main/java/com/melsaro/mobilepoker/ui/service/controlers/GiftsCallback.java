package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import java.util.List;

/**
 * Receives the gift list with the currency and points balance it is paid in, and later points
 * balance changes.
 */
public interface GiftsCallback extends Callback {

    void updateGifts(List<GiftData> gifts, CurrencyData currencyData, PlayerBalanceData pointsBalance);

    void playerBalanceChanged(PlayerBalanceData pointsBalance);
}
