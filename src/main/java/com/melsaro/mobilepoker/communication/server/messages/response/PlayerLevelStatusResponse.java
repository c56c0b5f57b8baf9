/*
 * Wraps the level and progress payload read from the data key into one PlayerLevelStatusData. The
 * field is written only by Jackson's decoding, as this class has no setter.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;

/**
 * "PlayerLevelStatus": the player's rakeback level and progress.
 */
public class PlayerLevelStatusResponse extends MessageResponse {

    @JsonProperty("data")
    private PlayerLevelStatusData data;

    public PlayerLevelStatusData getData() {
        return data;
    }
}
