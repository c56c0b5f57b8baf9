package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A question the server asks the player. With a table or tournament id it belongs to that table,
 * otherwise to the app. The answer goes back with the answer id; a time for answer of 0 means no
 * limit.
 */
public class AskQuestionData extends BaseObject implements Serializable {

    /**
     * How the player answers: with free text, or yes/no.
     */
    public enum QuestionType {
        YES_NO_DIALOG(0),
        TEXT_DIALOG(1);

        private final int value;

        QuestionType(int value) {
            this.value = value;
        }

        @JsonValue
        public int getValue() {
            return value;
        }

        @JsonCreator
        public static QuestionType getByValue(int value) {
            for (QuestionType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Where a table question is shown: in a dialog, or in the table's game command buttons.
     */
    public enum DisplayMode {
        DIALOG(0),
        GAME_COMMANDS(1);

        private final int value;

        DisplayMode(int value) {
            this.value = value;
        }

        @JsonValue
        public int getValue() {
            return value;
        }

        @JsonCreator
        public static DisplayMode getByValue(int value) {
            for (DisplayMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return null;
        }
    }

    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("IdTournament")
    private int tournamentId;
    @JsonProperty("AnswerId")
    private int answerId;
    @JsonProperty("Text")
    private String text;
    @JsonProperty("YesText")
    private String yesText;
    @JsonProperty("NoText")
    private String noText;
    @JsonProperty("QuestionType")
    private QuestionType questionType;
    @JsonProperty("DisplayMode")
    private DisplayMode displayMode;
    /**
     * Milliseconds the player has to answer, counted from receipt.
     */
    @JsonProperty("TimeForAnswer")
    private long timeForAnswer;

    /**
     * The device time the question was read, the start of the answer time.
     */
    @JsonIgnore
    private final long questionReceivedTimeInMillis = System.currentTimeMillis();

    public int getTableId() {
        return tableId;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getText() {
        return text;
    }

    public String getYesText() {
        return yesText;
    }

    public String getNoText() {
        return noText;
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public long getTimeForAnswer() {
        return timeForAnswer;
    }

    @JsonIgnore
    public long getQuestionReceivedTimeInMillis() {
        return questionReceivedTimeInMillis;
    }
}
