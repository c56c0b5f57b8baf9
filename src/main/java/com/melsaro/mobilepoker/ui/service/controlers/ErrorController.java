package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

/**
 * Shows errors: server errors, local error requests (which also carry the connection states),
 * the answer to a password change and HTTP requests that got no answer.
 */
public class ErrorController extends DefaultController<ErrorCallback> {

    @Override
    protected void handleError(ErrorData data) {
        dispatchError(data);
    }

    /**
     * Value is non-zero when the password was changed.
     */
    @Override
    protected void handleAccountPasswordChange(ServerMessageData data) {
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(data.getValue() != 0
                ? ErrorType.CHANGE_PASSWORD_SUCCESS.getValue()
                : ErrorType.CHANGE_PASSWORD_FAIL.getValue());
        errorData.setErrorText(data.getText());
        dispatchError(errorData);
    }

    @Override
    protected void handleRetrofitFailure(RetrofitRequestType retrofitRequestType) {
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(ErrorType.UNKNOWN.getValue());
        dispatchError(errorData);
    }

    /**
     * A code ErrorType does not list is shown as UNKNOWN.
     */
    private void dispatchError(ErrorData errorData) {
        ErrorType errorType = ErrorType.getByValue(errorData.getErrorCode());
        ErrorType type = errorType == null ? ErrorType.UNKNOWN : errorType;
        dispatchData(callback -> callback.error(type, errorData));
    }
}
