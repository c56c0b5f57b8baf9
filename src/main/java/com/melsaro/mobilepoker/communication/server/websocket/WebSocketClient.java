/*
 * Wraps one WebSocket for a single connection attempt and turns its events into message and
 * connection callbacks. The constructor creates the socket and wraps the caller's connection
 * callback so that a successful connection stops the wait timer and a server-side close is
 * remembered. The first connect attaches a listener and starts connecting asynchronously.
 * wasDisconnectedByServer and shouldCreateNewSocket let the owner decide whether to reuse this
 * client or replace it.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import android.text.TextUtils;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.ui.service.maincontrolers.WaitForServerTimer;
import com.melsaro.mobilepoker.util.JsonUtil;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class WebSocketClient {

    private static final String TAG = "WebSocketClient";

    private final WebSocket webSocket;
    private final WebSocketMessageCallback messageCallback;
    private final WebSocketConnectionCallback connectionCallback;
    private final WaitForServerTimer waitForServerTimer = new WaitForServerTimer();
    /**
     * Makes connect start the handshake only once per client; a fresh attempt needs a new
     * WebSocketClient.
     */
    private boolean startedConnecting = false;
    private boolean wasClosedByServer = false;
    private boolean socketFailedToConnect = false;

    public WebSocketClient(final String url,
                           final long pingInterval,
                           final WebSocketMessageCallback messageCallback,
                           final WebSocketConnectionCallback connectionCallback) {
        this.messageCallback = messageCallback;
        // The listener receives this wrapper too, so events coming from the library also stop the
        // timer and set wasClosedByServer.
        this.connectionCallback = new WebSocketConnectionCallback() {
            @Override
            public void onConnected() {
                WebSocketClient.this.waitForServerTimer.stop();
                connectionCallback.onConnected();
            }

            @Override
            public void onConnectionError(ErrorType errorType) {
                if (errorType == ErrorType.DISCONNECTED_BY_SERVER) {
                    wasClosedByServer = true;
                }
                connectionCallback.onConnectionError(errorType);
            }
        };

        // The field is final, so it is assigned in finally; when creation throws, the error is
        // only logged and webSocket stays null.
        WebSocket tmpSocket = null;
        try {
            WebSocketFactory factory = new WebSocketFactory();
            tmpSocket = factory.createSocket(url)
                    .setPingInterval(pingInterval);
        } catch (IOException | NullPointerException e) {
            PokerLog.e(TAG, "Failed to getInstance web socket client!", e);
        } finally {
            webSocket = tmpSocket;
        }
    }

    public void connect() {
        try {
            if (!this.startedConnecting) {
                startedConnecting = true;
                // If the timer's callback runs, shouldCreateNewSocket returns true even though the
                // socket may not be CLOSED.
                waitForServerTimer.start(() -> socketFailedToConnect = true);
                // The connection is reported as lost while the handshake is pending, until the
                // listener reports onConnected.
                connectionCallback.onConnectionError(ErrorType.CONNECTION_LOST);
                // Clearing first leaves a single listener, so each event reaches the callbacks
                // once.
                this.webSocket.clearListeners();
                this.webSocket.addListener(new WebSocketListener(this.webSocket, messageCallback, connectionCallback));
                this.webSocket.connectAsynchronously();
            } else if (this.webSocket.isOpen()) {
                this.waitForServerTimer.stop();
                connectionCallback.onConnected();
            }
        } catch (Exception e) {
            PokerLog.e(TAG, "Cannot connect web socket", e);
        }
    }

    public boolean sendText(String text) {
        // A null socket or any other state, such as CONNECTING or CLOSING, is reported as a lost
        // connection and nothing is written.
        if (webSocket != null && webSocket.getState() == WebSocketState.OPEN) {
            webSocket.sendText(text);
            return true;
        }
        connectionCallback.onConnectionError(ErrorType.CONNECTION_LOST);
        return false;
    }

    public void disconnect() {
        if (webSocket != null) {
            webSocket.disconnect();
        }
    }

    public boolean wasDisconnectedByServer() {
        return this.wasClosedByServer;
    }

    public boolean shouldCreateNewSocket() {
        // a socket that could not be created has to be replaced as well
        return webSocket == null || webSocket.getState() == WebSocketState.CLOSED || socketFailedToConnect;
    }

    private static class WebSocketListener extends WebSocketAdapter {
        private final WebSocketMessageCallback messageCallback;
        private final WebSocketConnectionCallback connectionCallback;
        private final WebSocket webSocket;

        private WebSocketListener(WebSocket webSocket, WebSocketMessageCallback messageCallback, WebSocketConnectionCallback connectionCallback) {
            this.webSocket = webSocket;
            this.messageCallback = messageCallback;
            this.connectionCallback = connectionCallback;
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
            connectionCallback.onConnected();
        }

        @Override
        public void onTextMessage(WebSocket webSocket, String messageText) {
            try {
                PokerLog.d(TAG, messageText);
                if (TextUtils.isEmpty(messageText)) {
                    PokerLog.e(TAG, "Received empty message from server.");
                } else {
                    // The message type comes from the raw text as well as the parsed object; a
                    // null parse result is only logged, and exceptions from parsing or the
                    // callback are logged rather than propagated out of the listener.
                    MessageResponse message = JsonUtil.fromJson(messageText, MessageResponse.class);
                    if (message == null) {
                        PokerLog.d(TAG, "Response not handled" + messageText);
                    } else {
                        messageCallback.onMessageReceived(message, message.getMessageType(messageText));
                    }
                }
            } catch (Exception e) {
                PokerLog.e(TAG, "Cannot handle received message!", e);
            }
        }

        @Override
        public void onError(WebSocket webSocket, WebSocketException e) {
            PokerLog.e(TAG, "WebSocket: " + webSocket + ", exception: " + e.getError(), e);
        }

        @Override
        public void onConnectError(WebSocket webSocket, WebSocketException e) {
            PokerLog.e(TAG, "WebSocket: " + webSocket + ", connection exception: " + e.getError(), e);
        }

        @Override
        public void onStateChanged(WebSocket webSocket, WebSocketState newState) {
            PokerLog.e(TAG, "WebSocket: " + webSocket + ", state has changed: " + newState.name());
            // Both CLOSING and CLOSED are reported, so one shutdown can produce a SOCKET_EXCEPTION
            // report besides the one from onDisconnected.
            if (newState == WebSocketState.CLOSED || newState == WebSocketState.CLOSING) {
                connectionCallback.onConnectionError(ErrorType.SOCKET_EXCEPTION);
            }
        }

        @Override
        public void onDisconnected(WebSocket webSocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
            // Removing the listeners stops any later events from this socket reaching the
            // callbacks.
            this.webSocket.clearListeners();
            // DISCONNECTED_BY_SERVER sets wasClosedByServer through the wrapper; any other
            // disconnect counts as CONNECTION_LOST.
            if (closedByServer) {
                PokerLog.d(TAG, "WebSocket: " + webSocket + ", is closed by server");
                connectionCallback.onConnectionError(ErrorType.DISCONNECTED_BY_SERVER);
            } else {
                PokerLog.d(TAG, "WebSocket: " + webSocket + ", connection is lost");
                connectionCallback.onConnectionError(ErrorType.CONNECTION_LOST);
            }
        }

        @Override
        public void onUnexpectedError(WebSocket webSocket, WebSocketException exception) {
            PokerLog.d(TAG, "Unexpected error occurred!");
            connectionCallback.onConnectionError(ErrorType.SOCKET_EXCEPTION);
        }
    }
}
