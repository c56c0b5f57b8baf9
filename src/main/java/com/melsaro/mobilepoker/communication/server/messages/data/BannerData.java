package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A lobby banner from the settings: an image placed in the lists whose filter matches its
 * position, and the BannerAction a tap runs (with its URL or tournament id).
 */
public class BannerData implements Serializable {

    /**
     * Where the banner may appear, matched without case against the list's filters.
     */
    @JsonProperty("Position")
    private String position;

    @JsonProperty("Image")
    private String image;

    @JsonProperty("Action")
    private int action;

    @JsonProperty("Url")
    private String url;

    @JsonProperty("IdTournament")
    private int tournamentId;

    public String getPosition() {
        return position;
    }

    public String getImage() {
        return image;
    }

    public int getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public int getTournamentId() {
        return tournamentId;
    }
}
