package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

import java.util.List;

/**
 * "JackPotsUpdateInfo": jackpots whose amount changed since the last info or update.
 */
public class JackpotsUpdateInfoResponse extends MessageResponse {

    @JsonProperty("data")
    private List<JackpotInfo> data;

    public List<JackpotInfo> getData() {
        return data;
    }
}
