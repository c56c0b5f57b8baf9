/*
 * Builds the anti-bot answer message for a table. The answer factory passes the table, answer and
 * question ids and the chosen QuestionAnswer to the private constructor, which tags the request
 * with ANTI_BOT_ANSWER. The nested enum is serialized through @JsonValue, so the Answer key
 * carries a plain number and not a constant name.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Answers the anti-bot question shown at a table: the picked image, or SKIPPED.
 */
public class AntiBotAnswerRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("IdAnswer")
    private final int answerId;
    @JsonProperty("IdQuestion")
    private final int questionId;
    @JsonProperty("Answer")
    private final QuestionAnswer answer;

    private AntiBotAnswerRequest(int tableId, int answerId, int questionId, QuestionAnswer answer) {
        super(RequestType.ANTI_BOT_ANSWER.getValue());
        this.tableId = tableId;
        this.answerId = answerId;
        this.questionId = questionId;
        this.answer = answer;
    }

    /**
     * The ids are not checked here; they go out exactly as passed.
     */
    public static MessageRequest answer(int tableId, int answerId, int questionId, QuestionAnswer answer) {
        return new AntiBotAnswerRequest(tableId, answerId, questionId, answer);
    }

    /**
     * The image the player picked, written as its number; SKIPPED is 0.
     */
    public enum QuestionAnswer {
        SKIPPED(0),
        IMAGE1(1),
        IMAGE2(2),
        IMAGE3(3),
        IMAGE4(4);

        private final int value;

        QuestionAnswer(int value) {
            this.value = value;
        }

        @JsonValue
        public int getValue() {
            return value;
        }
    }
}
