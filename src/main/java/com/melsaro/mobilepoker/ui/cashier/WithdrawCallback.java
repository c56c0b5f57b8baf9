/*
 * Callback for the outcome of a withdrawal request: implementers receive the server's response
 * data together with the currency that the withdrawal concerns.
 */
package com.melsaro.mobilepoker.ui.cashier;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

public interface WithdrawCallback extends Callback {

    void requestWithdrawalResponse(RequestWithdrawalResponseData requestWithdrawalResponseData,
                                   CurrencyData currencyData);

}
