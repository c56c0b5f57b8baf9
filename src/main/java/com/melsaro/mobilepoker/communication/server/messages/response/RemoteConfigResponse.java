package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.RemoteConfigData;

/**
 * "RemoteConfig": the app configuration held under the remote config key remoteConfig_release,
 * both in the bundled defaults and in a remote fetch. It never comes over the socket.
 */
public class RemoteConfigResponse extends MessageResponse {

    /**
     * Empty parts when the config has no "data", so a bare config is read as one without a skin
     * name and RemoteConfig falls back as for any unusable config.
     */
    @JsonProperty("data")
    private RemoteConfigData data = new RemoteConfigData();

    public RemoteConfigData getData() {
        return data;
    }
}
