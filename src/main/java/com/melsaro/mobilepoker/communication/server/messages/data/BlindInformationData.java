/*
 * Holds a tournament id and its list of BlindData levels, which Jackson fills from the
 * IdTournament and Blinds fields through the annotations, since there are no setters.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The blind structure of one tournament, in level order.
 */
public class BlindInformationData implements Serializable {

    @JsonProperty("IdTournament")
    private int idTournament;

    @JsonProperty("Blinds")
    private List<BlindData> blinds;

    public int getIdTournament() {
        return idTournament;
    }

    /**
     * Returns the list itself, which is null when the Blinds field is absent.
     */
    public List<BlindData> getBlinds() {
        return blinds;
    }
}
