/*
 * Wraps an email address in LocalResetPasswordData and tags it LOCAL_RESET_PASSWORD; create is the
 * only factory because the constructor is private, and it returns the base LocalMessageRequest.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalResetPasswordData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalResetPasswordRequest extends LocalMessageRequest {

    private LocalResetPasswordRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * The address is passed on as given, with no format or null check here.
     */
    public static LocalMessageRequest create(String email) {
        return new LocalResetPasswordRequest(LocalRequestType.LOCAL_RESET_PASSWORD, new LocalResetPasswordData(email));
    }
}
