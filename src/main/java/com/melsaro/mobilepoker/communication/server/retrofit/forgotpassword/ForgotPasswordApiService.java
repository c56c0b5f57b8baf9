package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Password reset in two steps: a security code is sent to the user's email, then the code is
 * traded for a new password.
 */
public interface ForgotPasswordApiService {

    @POST("api/password/securitycode")
    Call<ForgotPasswordResponse> getSecurityCode(@Body GetSecurityCodeRequest request);

    @POST("api/password/reset")
    Call<ForgotPasswordResponse> resetPasswordWithSecurityCode(@Body ResetPasswordWithSecurityCodeRequest request);
}
