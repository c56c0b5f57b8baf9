package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Sends an emoticon or chat bubble to the chat of a table (table 0 is the lobby chat).
 */
public class ChatRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("IdEmoticon")
    private final int emoticonId;

    private ChatRequest(int tableId, int emoticonId) {
        super(RequestType.CHAT.getValue());
        this.tableId = tableId;
        this.emoticonId = emoticonId;
    }

    public static MessageRequest create(int tableId, int emoticonId) {
        return new ChatRequest(tableId, emoticonId);
    }
}
