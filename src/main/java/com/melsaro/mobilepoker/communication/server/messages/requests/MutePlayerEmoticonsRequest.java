/*
 * Builds the emoticon mute message for one player at one table. The factory is the only way in,
 * and the constructor sets MUTE_PLAYER_EMOTICONS.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Hides the emoticons another player sends at a table.
 */
public class MutePlayerEmoticonsRequest extends MessageRequest {

    /**
     * The muted player, sent as IdPlayer. Together with IdTable it scopes the mute to that one
     * table.
     */
    @JsonProperty("IdPlayer")
    private final int playerId;
    /**
     * UnmutePlayerEmoticonsRequest writes the same two keys. Only the message code decides which
     * of the two actions happens.
     */
    @JsonProperty("IdTable")
    private final int tableId;

    private MutePlayerEmoticonsRequest(int playerId, int tableId) {
        super(RequestType.MUTE_PLAYER_EMOTICONS.getValue());
        this.playerId = playerId;
        this.tableId = tableId;
    }

    public static MessageRequest create(int playerId, int tableId) {
        return new MutePlayerEmoticonsRequest(playerId, tableId);
    }
}
