package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An anti-bot check: a question and four image URLs, one of which answers it. The answer goes back
 * with the question id and answer id through AntiBotAnswerRequest.
 */
public class AntiBotQuestionData implements Serializable {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("AnswerId")
    private int answerId;

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("QuestionText")
    private String questionText;

    @JsonProperty("Image1")
    private String image1;

    @JsonProperty("Image2")
    private String image2;

    @JsonProperty("Image3")
    private String image3;

    @JsonProperty("Image4")
    private String image4;

    /**
     * Seconds the player has to answer, counted from the moment the question arrived.
     */
    @JsonProperty("SecMaxAnswerWait")
    private int secMaxAnswerWait;

    /**
     * A forced question cannot be skipped.
     */
    @JsonProperty("ForcePopup")
    private boolean forcePopup;

    /**
     * Device time when this object was built, which is when the message was parsed.
     */
    @JsonIgnore
    private final long questionReceivedTimeInMillis = System.currentTimeMillis();

    public int getId() {
        return id;
    }

    public int getAnswerId() {
        return answerId;
    }

    public int getTableId() {
        return tableId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public int getSecMaxAnswerWait() {
        return secMaxAnswerWait;
    }

    public boolean isForcePopup() {
        return forcePopup;
    }

    public long getQuestionReceivedTimeInMillis() {
        return questionReceivedTimeInMillis;
    }
}
