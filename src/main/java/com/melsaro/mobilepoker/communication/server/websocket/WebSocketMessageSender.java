/*
 * Owns at most one WebSocketClient and routes outgoing requests through it. connect decides
 * whether to skip, reuse or replace the client, sendMessage serializes a MessageRequest to JSON
 * and hands it over, and close disconnects and drops the client so the next connect builds a fresh
 * one.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.util.PokerLog;

public class WebSocketMessageSender implements AutoCloseable {
    private static final String TAG = "MessageSender";

    private WebSocketClient webSocketClient;

    public void sendMessage(MessageRequest request) {
        try {
            // A serialization failure is caught below and only logged; nothing is sent.
            String text = request.toJson();
            boolean wasSent = false;
            if (this.webSocketClient != null) {
                wasSent = this.webSocketClient.sendText(text);
                PokerLog.d(TAG, "Sending request: " + text);
            } else {
                PokerLog.e(TAG, "Web socket is not created!");
            }

            if (wasSent) {
                PokerLog.i(TAG, "Request sent");
            } else {
                PokerLog.e(TAG, "Closed socket, could not send request");
            }
        } catch (JsonProcessingException e) {
            PokerLog.e(TAG, "Cannot convert object to json string", e);
        }
    }

    @Override
    public void close() throws Exception {
        if (this.webSocketClient != null) {
            this.webSocketClient.disconnect();
            this.webSocketClient = null;
        }
    }

    public void connect(boolean isConnectionUrgent,
                        final String url,
                        final long pingInterval,
                        final WebSocketMessageCallback messageCallback,
                        final WebSocketConnectionCallback connectionCallback) {
        // After a server close, a non-urgent connect does nothing at all.
        if (this.webSocketClient != null && this.webSocketClient.wasDisconnectedByServer()) {
            if (!isConnectionUrgent)
                return;
        }
        // A reused client ignores the url, interval and callbacks passed here; after a server
        // close its socket is CLOSED, so an urgent connect builds a new one.
        if (this.webSocketClient == null || this.webSocketClient.shouldCreateNewSocket()) {
            this.webSocketClient = new WebSocketClient(url, pingInterval, messageCallback, connectionCallback);
        }
        this.webSocketClient.connect();
    }
}
