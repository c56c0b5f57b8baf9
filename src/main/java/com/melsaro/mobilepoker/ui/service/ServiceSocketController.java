/*
 * Bridges the service to the server: it sends MessageRequest objects over a WebSocket, sends
 * Retrofit HTTP requests, and feeds server traffic and local requests into the controller list
 * given to init. Incoming WebSocket messages go to the MessageHandler and then to the
 * HandReplayManager. Connection events and server errors become LocalErrorRequest objects carrying
 * an ErrorType code and are pushed through the LocalRequestHandler. Retrofit responses are
 * broadcast to every controller the MessageHandler holds. close asks the server to unsubscribe and
 * log out before shutting down the handlers and the socket.
 */
package com.melsaro.mobilepoker.ui.service;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandlerImpl;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.remoteconfig.RemoteConfig;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.MessageHandlerImpl;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ConnectWithAuthTokenRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbyRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbySelectedRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LogoutRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketConnectionCallback;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketMessageSender;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionChangeListener;
import com.melsaro.mobilepoker.ui.service.retrofit.RetrofitMessageHandler;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.List;

public class ServiceSocketController extends MessageSender<MessageRequest> implements AutoCloseable, PokerConnectionChangeListener {
    private static final String TAG = "ServiceControllersManager";
    /**
     * Computed once when the class loads and shared by every instance; used only in the auth
     * request sent from onUserLoggedIn.
     */
    private static final String ANDROID_CLIENT_NAME = AndroidUtil.getAndroidClientName();
    private static final String ANDROID_DEVICE_NAME = AndroidUtil.getAndroidDeviceName();

    private final MessageHandler messageHandler = new MessageHandlerImpl();
    private final LocalRequestHandler localRequestHandler = new LocalRequestHandlerImpl();
    private final RetrofitMessageHandler retrofitMessageHandler = new RetrofitMessageHandler();
    private final WebSocketMessageSender webSocketMessageSender = new WebSocketMessageSender();
    /**
     * Field initializers run in declaration order, so messageHandler already exists when
     * remoteConfig and handReplayManager are built on it.
     */
    private final RemoteConfig remoteConfig = new RemoteConfig(messageHandler);
    private final HandReplayManager handReplayManager = new HandReplayManager(messageHandler);
    private final String androidDeviceId;

    ServiceSocketController(String androidDeviceId) {
        this.androidDeviceId = androidDeviceId;
    }

    /**
     * Both handlers receive the same list, so local requests and server messages reach the same
     * controllers.
     */
    void init(List<ActionController> actionControllers) {
        localRequestHandler.init(actionControllers);
        messageHandler.init(actionControllers);
    }

    /**
     * Server errors reach the controllers as local error requests, not through the message
     * handler.
     */
    @Override
    public void onError(ErrorData error) {
        localRequestHandler.handleRequest(LocalErrorRequest.create(error));
    }

    /**
     * The isLogin flag becomes the urgency flag of the connection.
     */
    @Override
    public void createWebSocketClientAndConnect(String webSocketAddress, int pingInterval, boolean isLogin) {
        createWebSocket(webSocketAddress, pingInterval, isLogin);
    }

    @Override
    public void fetchRemoteConfig() {
        remoteConfig.fetchFromRemote();
    }

    @Override
    public void onUserLoggedIn(String token, String skinName, int platformVersion) {
        // The device id given to the constructor is sent along with the token and the skin name.
        webSocketMessageSender.sendMessage(ConnectWithAuthTokenRequest.create(token, ANDROID_CLIENT_NAME, ANDROID_DEVICE_NAME, skinName, androidDeviceId, platformVersion));
    }

    /**
     * The int ping interval from createWebSocketClientAndConnect is widened to long here.
     */
    private void createWebSocket(String webSocketAddress, long pingInterval, boolean isConnectionUrgent) {

        // Each incoming message is handled by messageHandler before handReplayManager is given it,
        // and both receive the same message and type.
        webSocketMessageSender.connect(isConnectionUrgent, webSocketAddress, pingInterval, (message, messageType) -> {
            messageHandler.handleMessage(message, messageType);
            handReplayManager.handleState(messageType, message);
        }, new WebSocketConnectionCallback() {
            // A successful connect is reported through the error path with the RECONNECTED code,
            // so controllers learn of it the same way they learn of failures.
            @Override
            public void onConnected() {
                ErrorData errorData = new ErrorData();
                errorData.setErrorCode(ErrorType.RECONNECTED.getValue());
                localRequestHandler.handleRequest(LocalErrorRequest.create(errorData));
            }

            @Override
            public void onConnectionError(ErrorType errorType) {
                ErrorData errorData = new ErrorData();
                errorData.setErrorCode(errorType.getValue());
                localRequestHandler.handleRequest(LocalErrorRequest.create(errorData));
            }
        });
    }

    /**
     * Local requests reach handReplayManager before the controllers, the reverse of the
     * incoming-message order in createWebSocket.
     */
    public void sendRequest(LocalMessageRequest request) {
        handReplayManager.handleState(request);
        localRequestHandler.handleRequest(request);
    }

    @Override
    public void sendMessage(MessageRequest request) {
        webSocketMessageSender.sendMessage(request);
    }


    /**
     * Every response is passed, with the request's Retrofit message type, to each controller from
     * messageHandler.getControllers().
     */
    @Override
    public void sendRequest(String baseUrl, RetrofitMessageRequest<?, ?> request) {
        retrofitMessageHandler.sendMessage(baseUrl, request, (response) -> {
            for (ActionController actionController : messageHandler.getControllers()) {
                actionController.handleRetrofitAction(request.getRetrofitMessageType(), response);
            }
        });
    }

    @Override
    public void close() {
        // The two unsubscribe messages and the logout message are sent before
        // webSocketMessageSender is closed further down. An exception at any step skips the
        // remaining close calls and is only logged; for example, a failure in messageHandler.close
        // leaves the socket and remote config unclosed.
        try {
            webSocketMessageSender.sendMessage(LiveLobbySelectedRequest.unsubscribe());
            webSocketMessageSender.sendMessage(LiveLobbyRequest.unsubscribe());
            webSocketMessageSender.sendMessage(LogoutRequest.create());
            messageHandler.close();
            localRequestHandler.close();
            webSocketMessageSender.close();
            remoteConfig.close();
        } catch (Exception e) {
            PokerLog.e(TAG, "Failed closing resources: " + e.getMessage());
        }
    }

    /**
     * Signals that the network is available by sending the NETWORK_AVAILABLE code through the same
     * local error path used for connection events.
     */
    public void onConnectionAlive() {
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(ErrorType.NETWORK_AVAILABLE.getValue());
        LocalErrorRequest request = LocalErrorRequest.create(errorData);
        localRequestHandler.handleRequest(request);
    }
}
