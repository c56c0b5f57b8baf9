package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;

import java.util.List;

/**
 * "VersionLogs": the "What's new" entries, read from the remote config key versionUpdateLogs.
 */
public class VersionLogsData extends MessageResponse {

    @JsonProperty("data")
    private List<VersionLog> data;

    public List<VersionLog> getData() {
        return data;
    }
}
