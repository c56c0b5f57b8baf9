/*
 * Wraps a username, password and device id in LocalLoginData tagged LOCAL_LOGIN; the constructor
 * is private, so create is the only way to build it.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLoginData;

public class LocalLoginRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(String username, String password, String deviceId) {
        return new LocalLoginRequest(LocalRequestType.LOCAL_LOGIN, username, password, deviceId);
    }

    private LocalLoginRequest(LocalRequestType type, String username, String password, String deviceId) {
        super(type, new LocalLoginData(username, password, deviceId));
    }
}
