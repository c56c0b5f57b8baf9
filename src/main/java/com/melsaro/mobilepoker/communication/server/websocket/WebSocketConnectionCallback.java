package com.melsaro.mobilepoker.communication.server.websocket;

/**
 * Connection state of the web socket: an open connection, or the error that closed or broke it.
 */
public interface WebSocketConnectionCallback {

    void onConnected();

    void onConnectionError(ErrorType errorType);
}
