/*
 * Serializable payload that carries a username, a password and an Android device id. All three
 * strings are stored as given, with no null or empty checks.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

public class LocalLoginData extends BaseObject implements Serializable {
    private final String username;
    private final String password;
    private final String androidDeviceId;

    /**
     * All three parameters are Strings, so only argument order tells them apart: username, then
     * password, then device id.
     */
    public LocalLoginData(String username, String password, String androidDeviceId) {
        this.username = username;
        this.password = password;
        this.androidDeviceId = androidDeviceId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getAndroidDeviceId() {
        return androidDeviceId;
    }
}
