/*
 * Holds a replayed hand's error code, hand number and ordered event list, with a cursor for
 * stepping through the events. getNextEvent advances the cursor, resetEventsPosition rewinds it,
 * and hasPlayedWholeHand checks whether it sits on the last event. All three read the list, so
 * events must be set before they are called.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class HandReplayData implements Serializable {
    @JsonProperty("Error")
    private int error;
    @JsonProperty("HandNumber")
    private int handNumber;
    @JsonProperty("Events")
    private List<ServerMessageData> events;

    /**
     * Index of the last event returned, where -1 means none has been returned yet.
     */
    private int currentItem = -1;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getHandNumber() {
        return handNumber;
    }

    public void setHandNumber(int handNumber) {
        this.handNumber = handNumber;
    }

    public List<ServerMessageData> getEvents() {
        return events;
    }

    public void setEvents(List<ServerMessageData> events) {
        this.events = events;
    }

    public ServerMessageData getNextEvent() {
        // Pre-increment moves the cursor and then reads. With 3 events, successive calls return
        // indices 0, 1 and 2, then null once the cursor reaches 2; an empty list returns null at
        // once.
        return getEvents().size() == currentItem + 1 ? null : getEvents().get(++currentItem);
    }

    public void resetEventsPosition() {
        currentItem = -1;
    }

    /**
     * For an empty list, size minus 1 is -1, which equals the starting cursor, so this is true
     * before any event is read.
     */
    public boolean hasPlayedWholeHand() {
        return currentItem == getEvents().size() - 1;
    }
}
