/*
 * Second step of the password reset: the email, the emailed code and the new password go together
 * as the POST body, which Jackson writes from this object's annotated fields. The fields are final
 * and set only through getInstance, so a new code or password needs a new instance.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

/**
 * Sets a new password, proven by the security code that was emailed. The request itself is the
 * body.
 */
public class ResetPasswordWithSecurityCodeRequest extends RetrofitMessageRequest<ForgotPasswordApiService, ForgotPasswordResponse> {

    @JsonProperty("email")
    private final String email;
    @JsonProperty("securityCode")
    private final String securityCode;
    @JsonProperty("password")
    private final String password;

    private ResetPasswordWithSecurityCodeRequest(String email, String securityCode, String password) {
        // Both reset steps reply with ForgotPasswordResponse, so this type is how the controllers
        // tell the reset reply apart from the code request reply.
        super(ForgotPasswordApiService.class, RetrofitRequestType.RESET_PASSWORD_WITH_SECURITY_CODE);
        this.email = email;
        this.securityCode = securityCode;
        this.password = password;
    }

    public static ResetPasswordWithSecurityCodeRequest getInstance(String email, String securityCode, String password) {
        return new ResetPasswordWithSecurityCodeRequest(email, securityCode, password);
    }

    @Override
    public Call<ForgotPasswordResponse> makeCall(ForgotPasswordApiService service) {
        return service.resetPasswordWithSecurityCode(this);
    }
}
