/*
 * Builds the note-saving message for another player. The factory wraps the private constructor,
 * which uses the SET_PLAYER_NOTE code.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Saves the player's note about another player.
 */
public class SetPlayerNoteRequest extends MessageRequest {

    @JsonProperty("IdPlayer")
    private final int playerId;
    /**
     * The whole note text, sent as Note. There is no length check, and a null note stays in the
     * JSON because this field has no NON_NULL.
     */
    @JsonProperty("Note")
    private final String note;

    private SetPlayerNoteRequest(int playerId, String note) {
        super(RequestType.SET_PLAYER_NOTE.getValue());
        this.playerId = playerId;
        this.note = note;
    }

    public static MessageRequest create(int playerId, String note) {
        return new SetPlayerNoteRequest(playerId, note);
    }
}
