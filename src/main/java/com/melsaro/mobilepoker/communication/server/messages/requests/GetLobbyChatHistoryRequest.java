/*
 * Builds the GET_CHAT_LOBBY_HISTORY message, which has no parameters, so no count or offset is
 * sent and the request type alone asks for the history.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the recent messages of the lobby chat.
 */
public class GetLobbyChatHistoryRequest extends MessageRequest {

    private GetLobbyChatHistoryRequest() {
        super(RequestType.GET_CHAT_LOBBY_HISTORY.getValue());
    }

    public static MessageRequest create() {
        return new GetLobbyChatHistoryRequest();
    }
}
