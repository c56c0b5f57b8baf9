package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;

/**
 * "AntiBotQuestion": the anti-bot question the player must answer before playing on.
 */
public class AntiBotQuestionsResponse extends MessageResponse {

    @JsonProperty("data")
    private AntiBotQuestionData data;

    public AntiBotQuestionData getData() {
        return data;
    }
}
