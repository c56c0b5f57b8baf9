/*
 * First step of the password reset: the email and skin are stored once, and makeCall hands the
 * object itself to the POST. Jackson writes the two annotated fields, while the service class and
 * request type from RetrofitMessageRequest are marked JsonIgnore and left out of the body.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

/**
 * Asks the server to send a security code to the user's email. The request itself is the body.
 */
public class GetSecurityCodeRequest extends RetrofitMessageRequest<ForgotPasswordApiService, ForgotPasswordResponse> {

    @JsonProperty("email")
    private final String email;
    @JsonProperty("skin")
    private final String skin;

    private GetSecurityCodeRequest(String email, String skin) {
        super(ForgotPasswordApiService.class, RetrofitRequestType.GET_SECURITY_CODE);
        this.email = email;
        this.skin = skin;
    }

    public static GetSecurityCodeRequest getInstance(String email, String skin) {
        return new GetSecurityCodeRequest(email, skin);
    }

    @Override
    public Call<ForgotPasswordResponse> makeCall(ForgotPasswordApiService service) {
        // Passing this object as the body is why the fields carry JsonProperty names.
        return service.getSecurityCode(this);
    }
}
