/*
 * Holds a player's call-time state, filled by Jackson from the JSON keys named in each
 * @JsonProperty, and converts its duration and activation time to milliseconds. The fields have no
 * setters, so the annotated private fields are how values get in.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.util.DateUtil;

import java.io.Serializable;

public class PlayerCallTimeData extends BaseObject implements Serializable {
    @JsonProperty("IdTable") private int tableId;
    @JsonProperty("IdPlayer") private int playerId;
    @JsonProperty("CanLeaveTable") private boolean canLeaveTable;
    @JsonProperty("CallTimeDuration") private int callTimeDurationSeconds;
    @JsonProperty("IsActivated") private boolean isActivated;
    @JsonProperty("ActivatedAt") private String activatedAt;
    @JsonProperty("CallTimeExpired") private boolean isExpired;

    /**
     * Being long, this forces the multiplication in getMsTimeDuration into long arithmetic, so a
     * large second count cannot overflow int.
     */
    private final long SECOND_IN_MILLIS = 1000;

    public PlayerCallTimeData() {
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getTableId() {
        return tableId;
    }

    public boolean isCanLeaveTable() {
        return canLeaveTable;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public String getActivatedAt() {
        return activatedAt;
    }

    public int getCallTimeDurationSeconds() {
        return callTimeDurationSeconds;
    }

    public long getMsTimeDuration(){
        // A duration of 45 seconds gives 45000 ms.
        return callTimeDurationSeconds * SECOND_IN_MILLIS;
    }

    /**
     * Converts activatedAt to epoch milliseconds, using the date format that parseDateWithoutSuffix accepts.
     */
    public long getMsActivatedTime(){
        // Milliseconds, like getMsTimeDuration, so the two can be added directly.
        return DateUtil.parseDateWithoutSuffix(activatedAt).getTime();
    }

    public boolean isExpired() {
        return isExpired;
    }
}
