package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

import java.util.EnumSet;
import java.util.Set;

/**
 * Tells the login screen that a login ended without a session: the server refused it (the error
 * itself is shown by ErrorController) or could not be reached.
 */
public class LoginFailedController extends DefaultController<LoginFailedCallback> {

    /**
     * The errors with which the server refuses a login, over HTTP or on the socket.
     */
    private static final Set<ErrorType> LOGIN_ERRORS = EnumSet.of(
            ErrorType.LOGIN_CONNECTION_DETECTED_IN_ANOTHER_DEVICE,
            ErrorType.CONNECTION_FROM_ANOTHER_DEVICE,
            ErrorType.LOGIN_BLACK_LIST,
            ErrorType.LOGIN_USER_NOT_FOUND,
            ErrorType.LOGIN_WRONG_PASSWORD,
            ErrorType.LOGIN_EMAIL_NOT_CONFIRMED,
            ErrorType.LOGIN_ACCOUNT_LOCKED,
            ErrorType.LOGIN_RESTRICTED_ACCOUNT,
            ErrorType.UPGRADE_REQUIRED,
            ErrorType.LOGIN_SKIN_MISMATCH,
            ErrorType.LOGIN_BLOCKED_COUNTRY,
            ErrorType.LOGIN_SELF_EXCLUSION,
            ErrorType.DEVICE_USED_WITH_ANOTHER_ACCOUNT);

    @Override
    protected void handleError(ErrorData data) {
        ErrorType errorType = ErrorType.getByValue(data.getErrorCode());
        if (errorType != null && LOGIN_ERRORS.contains(errorType)) {
            dispatchData(callback -> callback.onLoginFailed(data.getErrorCode(), data.getErrorText()));
        }
    }

    @Override
    protected void handleRetrofitFailure(RetrofitRequestType retrofitRequestType) {
        if (retrofitRequestType == RetrofitRequestType.GAME_TOKEN) {
            dispatchData(callback -> callback.onLoginFailed(ErrorType.UNKNOWN.getValue(), null));
        }
    }
}
