/*
 * Routes withdrawal outcomes to WithdrawCallback. Direct withdrawal responses pass straight
 * through, while a generic server error is converted into the same response type when its code
 * maps to one of the two withdrawal error types.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.cashier.WithdrawCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class WithdrawController extends DefaultController<WithdrawCallback> {

    private final PokerData pokerData;

    public WithdrawController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleError(ErrorData serverRequest) {

        // Stays null for every other error type, so unrelated errors reach no withdraw callback.
        RequestWithdrawalResponseData errorData = null;

        // Example: an error whose code maps to WITHDRAWAL_NOT_ENOUGH_POINTS yields a response
        // carrying that code, with the error text as its message.
        switch (ErrorType.getByValue(serverRequest.getErrorCode())) {
            case WITHDRAW_REQUEST_ERROR:
            case WITHDRAWAL_NOT_ENOUGH_POINTS:
                errorData = new RequestWithdrawalResponseData();
                errorData.setErrorCode(serverRequest.getErrorCode());
                errorData.setErrorMessage(serverRequest.getErrorText());
                break;
        }

        if (errorData != null) {
            sendError(errorData);
        }
    }

    @Override
    protected void handleRequestWithdrawalResponse(RequestWithdrawalResponseData serverRequest) {
        // Every response, whatever it holds, goes through sendError unchanged.
        sendError(serverRequest);
    }

    private void sendError(RequestWithdrawalResponseData errorData) {
        // The default currency is attached here, read from PokerData when the lambda runs.
        dispatchData(callback -> callback.requestWithdrawalResponse(errorData, pokerData.getDefaultCurrency()));
    }

}
