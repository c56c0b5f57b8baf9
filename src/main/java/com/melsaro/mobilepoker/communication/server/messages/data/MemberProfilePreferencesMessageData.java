package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The player's stored preferences ("MemberPreference"): notes and note colours the player set on
 * other players, keyed by player id, and whether the player's cards are mucked without asking.
 */
public class MemberProfilePreferencesMessageData implements Serializable {

    @JsonProperty("PlayerNotes")
    private LinkedHashMap<Integer, String> playerNotes = new LinkedHashMap<>();

    /**
     * Colour names of the notes, as in NoteColor.
     */
    @JsonProperty("PlayerColors")
    private LinkedHashMap<Integer, String> playerColors = new LinkedHashMap<>();

    @JsonProperty("AutoMuck")
    private boolean autoMuck;

    public LinkedHashMap<Integer, String> getPlayerNotes() {
        return playerNotes;
    }

    public LinkedHashMap<Integer, String> getPlayerColors() {
        return playerColors;
    }

    public boolean isAutoMuck() {
        return autoMuck;
    }
}
