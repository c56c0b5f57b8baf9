package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

/**
 * Told that a money transfer to another player went through: the amount moved, its currency and
 * the server's message.
 */
public interface TransferCallback extends Callback {

    void onTransferMoneyResponse(long amount, CurrencyData currencyData, String message);
}
