package com.melsaro.mobilepoker.communication.server.websocket;

import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;

/**
 * Receives each parsed server message together with its type read from the raw text.
 */
public interface WebSocketMessageCallback {

    void onMessageReceived(MessageResponse message, ResponseType messageType);
}
