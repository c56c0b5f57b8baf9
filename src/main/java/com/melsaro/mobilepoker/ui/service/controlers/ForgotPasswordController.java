/*
 * Relays both password reset server responses to listeners. The security code response is paired
 * with the reset email stored in PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class ForgotPasswordController extends DefaultController<ForgotPasswordCallback> {
    private final PokerData pokerData;

    public ForgotPasswordController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleGetSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse) {
        // The email is read when the response is handled, so listeners get the value PokerData
        // held at that moment.
        String resetPasswordEmail = pokerData.getResetPasswordEmail();
        dispatchData(callback -> callback.onGetSecurityCodeResponse(forgotPasswordResponse, resetPasswordEmail));
    }

    @Override
    protected void handleResetPasswordWithSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse) {
        dispatchData(callback -> callback.onResetPasswordWithSecurityCodeResponse(forgotPasswordResponse));
    }
}
