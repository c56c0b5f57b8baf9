package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Where and how the client reaches its server, from the "serverConfig" entry of the remote config.
 * Like the other remote config parts it uses camelCase keys.
 */
public class ServerConfigData implements Serializable {

    /**
     * Empty in a config that should not be used; RemoteConfig then falls back to the local
     * defaults.
     */
    @JsonProperty("skinName")
    private String skinName;

    /**
     * Base URL of the HTTP server, ending in "/". Retrofit calls go there and avatars are loaded
     * from its "avatar/" path.
     */
    @JsonProperty("serverHttp")
    private String serverHttp;

    /**
     * WebSocket ping interval in milliseconds; 0 sends no pings.
     */
    @JsonProperty("serverPingInterval")
    private int serverPingInterval;

    /**
     * Sent with the login and the WebSocket authentication.
     */
    @JsonProperty("platformVersion")
    private int platformVersion;

    public String getSkinName() {
        return skinName;
    }

    public String getServerHttp() {
        return serverHttp;
    }

    public int getServerPingInterval() {
        return serverPingInterval;
    }

    public int getPlatformVersion() {
        return platformVersion;
    }
}
