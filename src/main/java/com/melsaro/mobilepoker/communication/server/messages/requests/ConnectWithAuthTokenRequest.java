/*
 * Builds the CONNECT_WITH_AUTH_TOKEN message. The six values pass straight through create to the
 * private constructor: the token plus the client name, device name, skin name, device id and
 * platform version, each under its own key.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * First message on a new web socket: the game token from the login, and what identifies this
 * client and device.
 */
public class ConnectWithAuthTokenRequest extends MessageRequest {

    @JsonProperty("Token")
    private final String token;
    @JsonProperty("ClientName")
    private final String clientName;
    @JsonProperty("Device")
    private final String deviceName;
    @JsonProperty("SkinName")
    private final String skinName;
    @JsonProperty("DeviceId")
    private final String deviceId;
    /**
     * The only numeric value in the message; every other field is text.
     */
    @JsonProperty("PlatformVersion")
    private final int platformVersion;

    private ConnectWithAuthTokenRequest(String token, String clientName, String deviceName, String skinName, String deviceId, int platformVersion) {
        super(RequestType.CONNECT_WITH_AUTH_TOKEN.getValue());
        this.token = token;
        this.clientName = clientName;
        this.deviceName = deviceName;
        this.skinName = skinName;
        this.deviceId = deviceId;
        this.platformVersion = platformVersion;
    }

    /**
     * All five string parameters share a type, so a swapped argument compiles and is sent under
     * the wrong key.
     */
    public static MessageRequest create(String token, String clientName, String deviceName, String skinName, String deviceId, int platformVersion) {
        return new ConnectWithAuthTokenRequest(token, clientName, deviceName, skinName, deviceId, platformVersion);
    }
}
