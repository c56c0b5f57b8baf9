package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The reply to a hand history search ("HandHistory"): the player's hands around the hand number
 * searched for (the latest ones without a search), newest first.
 */
public class HandHistoryData implements Serializable {

    /**
     * The hand number the list was searched around; 0 for the latest hands.
     */
    @JsonProperty("NearHandNumber")
    private long nearHandNumber;

    @JsonProperty("Hands")
    private List<HandData> handData;

    public long getNearHandNumber() {
        return nearHandNumber;
    }

    public List<HandData> getHandData() {
        return handData;
    }
}
