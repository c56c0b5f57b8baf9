/*
 * Builds the note-colour message for another player. The factory passes the player id and colour
 * text to the private constructor, which sets SET_PLAYER_NOTE_COLOR.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Saves the colour of the note about another player, as the NoteColor's ARGB text.
 */
public class SetPlayerNoteColorRequest extends MessageRequest {

    @JsonProperty("IdPlayer")
    private final int playerId;
    /**
     * Sent as given under Color. No format check happens here, so the caller must already hold the
     * ARGB text.
     */
    @JsonProperty("Color")
    private final String color;

    private SetPlayerNoteColorRequest(int playerId, String color) {
        super(RequestType.SET_PLAYER_NOTE_COLOR.getValue());
        this.playerId = playerId;
        this.color = color;
    }

    public static MessageRequest create(int playerId, String color) {
        return new SetPlayerNoteColorRequest(playerId, color);
    }
}
