/*
 * Builds the message that lifts an emoticon mute for one player at one table. The factory wraps
 * the private constructor, which uses UNMUTE_PLAYER_EMOTICONS.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Shows again the emoticons of a player muted at a table.
 */
public class UnmutePlayerEmoticonsRequest extends MessageRequest {

    /**
     * Should name the same player and table as the earlier MutePlayerEmoticonsRequest, since its
     * JSON keys are identical.
     */
    @JsonProperty("IdPlayer")
    private final int playerId;
    @JsonProperty("IdTable")
    private final int tableId;

    private UnmutePlayerEmoticonsRequest(int playerId, int tableId) {
        super(RequestType.UNMUTE_PLAYER_EMOTICONS.getValue());
        this.playerId = playerId;
        this.tableId = tableId;
    }

    public static MessageRequest create(int playerId, int tableId) {
        return new UnmutePlayerEmoticonsRequest(playerId, tableId);
    }
}
