/*
 * Body of the game token POST, filled through setters and read by Jackson through the annotated
 * fields, which is why there are no getters. Fields left unset stay at their defaults: null for
 * the strings and 0 for platform.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.login;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Body of the game token request: the credentials and what identifies this client and device.
 */
public class GameTokenApiData implements Serializable {

    @JsonProperty("username")
    private String username;
    @JsonProperty("password")
    private String password;
    @JsonProperty("clientName")
    private String clientName;
    @JsonProperty("device")
    private String device;
    @JsonProperty("guid")
    private String guid;
    @JsonProperty("platform")
    private int platform;
    @JsonProperty("skin")
    private String skin;
    @JsonProperty("version")
    private String version;

    /**
     * Each setter returns nothing, so each field is set in its own statement; the order does not
     * matter, as nothing goes out until the whole object is sent as the body.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
