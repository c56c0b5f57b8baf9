package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;

/**
 * The "serverConfig" part of the remote config, dispatched as ResponseType.SERVER_CONFIG. It sits
 * inside the config JSON without a "Response" name of its own, so the type name lookup inherited
 * from MessageResponse is switched off here.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class ServerConfigResponse extends MessageResponse {

    @JsonProperty("data")
    private ServerConfigData data = new ServerConfigData();

    /**
     * True when the config came from the bundled local defaults, false when it came from a remote
     * fetch. Set by RemoteConfig, never read from JSON.
     */
    @JsonIgnore
    private boolean localCache;

    public ServerConfigData getData() {
        return data;
    }

    public boolean isLocalCache() {
        return localCache;
    }

    public void setLocalCache(boolean localCache) {
        this.localCache = localCache;
    }
}
