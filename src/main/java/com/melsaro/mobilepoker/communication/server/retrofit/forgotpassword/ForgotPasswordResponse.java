package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Reply to both password reset steps. Code 0 means success; any other code comes with a message
 * that can be shown to the user.
 */
public class ForgotPasswordResponse extends BaseObject {

    @JsonProperty("code")
    private int code;
    @JsonProperty("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
