package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;

import java.util.List;

/**
 * "CallTimeStatus": the call-time state of the player on each table that uses call time.
 */
public class PlayerCallTimeResponse extends MessageResponse {

    @JsonProperty("data")
    private List<PlayerCallTimeData> data;

    public List<PlayerCallTimeData> getData() {
        return data;
    }
}
