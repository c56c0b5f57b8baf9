package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;

/**
 * "AskQuestion": a question from the server that the player answers in a dialog on any screen.
 */
public class AskQuestionResponse extends MessageResponse {

    @JsonProperty("data")
    private AskQuestionData data;

    public AskQuestionData getData() {
        return data;
    }
}
