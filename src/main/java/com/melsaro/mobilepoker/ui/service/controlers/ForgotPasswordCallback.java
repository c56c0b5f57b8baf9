/*
 * Listener for the two password reset steps: the security code request response, given with the
 * email used, and the reset-with-code response.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;

public interface ForgotPasswordCallback extends Callback {
    void onGetSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse, String email);

    void onResetPasswordWithSecurityCodeResponse(ForgotPasswordResponse forgotPasswordResponse);
}
