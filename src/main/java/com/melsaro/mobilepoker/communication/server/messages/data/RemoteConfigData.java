package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerConfigResponse;

import java.io.Serializable;

/**
 * The "data" of the remote config: {"skinColors": {..}, "serverConfig": {"data": {..}},
 * "appUpdate": {..}}. RemoteConfig dispatches each part as its own message.
 */
public class RemoteConfigData implements Serializable {

    @JsonProperty("skinColors")
    private SkinColorsData skinColors = new SkinColorsData();

    @JsonProperty("serverConfig")
    private ServerConfigResponse serverConfig = new ServerConfigResponse();

    /**
     * An absent entry means no update: version 0 is never above the installed one.
     */
    @JsonProperty("appUpdate")
    private AppUpdateData appUpdate = new AppUpdateData();

    public SkinColorsData getSkinColors() {
        return skinColors;
    }

    public ServerConfigResponse getServerConfig() {
        return serverConfig;
    }

    public AppUpdateData getAppUpdate() {
        return appUpdate;
    }
}
