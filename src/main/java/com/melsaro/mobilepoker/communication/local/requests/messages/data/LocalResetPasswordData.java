/*
 * Serializable payload carrying the email for a password reset request. The email is stored
 * exactly as given, with no format check.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

public class LocalResetPasswordData extends BaseObject implements Serializable {
    private final String email;

    public LocalResetPasswordData(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
