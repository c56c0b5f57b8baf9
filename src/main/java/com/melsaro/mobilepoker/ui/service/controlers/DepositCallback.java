package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;

/**
 * Receives the server's answer to a deposit request with the currency it was made in.
 */
public interface DepositCallback extends Callback {

    void onDepositResponse(DepositInitiateResponseData data, CurrencyData currencyData);
}
