package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Answers a question the server asked (an AskQuestion message): yes or no, or a text. A question
 * about a table or tournament names it in the answer.
 */
public class RespondServerQuestionRequest extends MessageRequest {

    /**
     * RequestType has no constant for this answer; 51 is its code, next to ANTI_BOT_ANSWER (50),
     * the other answer to a server question.
     */
    private static final int RESPOND_SERVER_QUESTION = 51;

    @JsonProperty("IdAnswer")
    private final int answerId;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("Response")
    private final YesNoResponse response;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("Text")
    private final String text;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("IdTable")
    private final Integer tableId;

    private RespondServerQuestionRequest(int answerId, YesNoResponse response, String text, Integer tableId) {
        super(RESPOND_SERVER_QUESTION);
        this.answerId = answerId;
        this.response = response;
        this.text = text;
        this.tableId = tableId;
    }

    public static MessageRequest create(int answerId, YesNoResponse response) {
        return new RespondServerQuestionRequest(answerId, response, null, null);
    }

    public static MessageRequest create(int answerId, YesNoResponse response, int tableId) {
        return new RespondServerQuestionRequest(answerId, response, null, tableId);
    }

    public static MessageRequest create(int answerId, String text) {
        return new RespondServerQuestionRequest(answerId, null, text, null);
    }

    public static MessageRequest create(int answerId, String text, int tableId) {
        return new RespondServerQuestionRequest(answerId, null, text, tableId);
    }

    /**
     * Written as its number: 1 yes, 0 no.
     */
    public enum YesNoResponse {
        NO(0),
        YES(1);

        private final int value;

        YesNoResponse(int value) {
            this.value = value;
        }

        @JsonValue
        public int getValue() {
            return value;
        }
    }
}
