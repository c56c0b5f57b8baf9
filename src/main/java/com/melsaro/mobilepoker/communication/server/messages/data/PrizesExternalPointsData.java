package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Points of an outside loyalty scheme won at a tournament place.
 */
public class PrizesExternalPointsData implements Serializable {

    @JsonProperty("NumberOfPoints")
    private long numberOfPoints;

    public long getNumberOfPoints() {
        return numberOfPoints;
    }
}
