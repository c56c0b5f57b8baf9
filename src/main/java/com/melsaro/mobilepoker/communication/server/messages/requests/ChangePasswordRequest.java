/*
 * Builds the CHANGE_PASSWORD message holding the old and the new password. The class applies no
 * checks of its own, so both strings go out exactly as passed.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Changes the logged-in player's password. The server answers with ACCOUNT_PASSWORD_CHANGE_RESPONSE.
 */
public class ChangePasswordRequest extends MessageRequest {

    @JsonProperty("OldPassword")
    private final String oldPassword;
    @JsonProperty("NewPassword")
    private final String newPassword;

    private ChangePasswordRequest(String oldPassword, String newPassword) {
        super(RequestType.CHANGE_PASSWORD.getValue());
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    /**
     * Both parameters are Strings, so swapped arguments compile and send the new password as the
     * old one.
     */
    public static MessageRequest create(String oldPassword, String newPassword) {
        return new ChangePasswordRequest(oldPassword, newPassword);
    }
}
