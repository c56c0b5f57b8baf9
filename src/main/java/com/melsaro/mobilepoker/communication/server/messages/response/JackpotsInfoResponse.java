/*
 * Wraps the full jackpot list read from data. Each JackpotInfo can be changed through
 * setPrizePool, so later updates can alter the entries held here.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

import java.util.List;

/**
 * "JackPotsInfo": every jackpot with its current amount.
 */
public class JackpotsInfoResponse extends MessageResponse {

    @JsonProperty("data")
    private List<JackpotInfo> data;

    public List<JackpotInfo> getData() {
        return data;
    }
}
