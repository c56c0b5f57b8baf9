/*
 * Keeps the poker server connection state in a shared PokerConnection and reacts to app lifecycle
 * events, game tokens and error codes. A valid game token stores the credentials and opens a
 * socket as a login. A lost connection starts a 45-second wait timer, notifies the UI and tries a
 * reconnect that is not a login. RECONNECTED stops the timer and reports the user as logged in
 * again. Status changes reach the listener through onError as *_UI error codes, so one channel
 * carries both failures and connection notices.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiResponse;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;

public class PokerConnectionController extends DefaultController<Callback> implements WaitForServerTimer.ServerErrorCallback {

    /**
     * Given to the timer once, when it is built; the timer is stopped on RECONNECTED or on local
     * logout.
     */
    private static final int SECONDS_TO_WAIT_FOR_RECONNECTION = 45;

    private final PokerConnection pokerConnection;
    private final PokerConnectionChangeListener pokerConnectionChangeListener;
    private final WaitForServerTimer waitForServerTimer = new WaitForServerTimer(SECONDS_TO_WAIT_FOR_RECONNECTION);

    public PokerConnectionController(PokerConnection pokerConnection, PokerConnectionChangeListener pokerConnectionChangeListener) {
        this.pokerConnection = pokerConnection;
        this.pokerConnectionChangeListener = pokerConnectionChangeListener;
    }

    @Override
    protected void handleAppReadyToUse() {
        // App readiness is treated as a restored connection, which also sends
        // CONNECTION_RETRIEVED_UI to the listener.
        connectionRetrieved();
    }

    @Override
    protected void handleLocalLogout() {
        // Stops any running reconnection wait so that it does not outlast the session.
        waitForServerTimer.stop();
        pokerConnection.setLoginStatus(false);
    }

    @Override
    protected void handleServerConfigData(ServerConfigData serverConfigData, boolean fromCache) {
        // The fromCache flag is ignored, so cached and fresh config are stored the same way. The
        // ping interval saved here is used by both later socket connects.
        pokerConnection.setSkinName(serverConfigData.getSkinName());
        pokerConnection.setPingInterval(serverConfigData.getServerPingInterval());
        pokerConnection.setPlatformVersion(serverConfigData.getPlatformVersion());
    }

    @Override
    protected void handleGameToken(GameTokenApiResponse apiResponse) {
        // TextUtils.isEmpty treats null and an empty string alike, so both the token and the URL
        // must be present. The URL is saved before connecting because reconnectSocket later reuses
        // it.
        if (!TextUtils.isEmpty(apiResponse.getToken()) && !TextUtils.isEmpty(apiResponse.getUrl())) {
            pokerConnection.setCredentials(apiResponse.getToken());
            pokerConnection.setServerUrl(apiResponse.getUrl());
            pokerConnection.setLoginStatus(true);
            pokerConnectionChangeListener.createWebSocketClientAndConnect(apiResponse.getUrl(), pokerConnection.getPingInterval(), true);
        } else {
            // When the token or URL is missing, the response's code and message are forwarded as
            // an error and the user is marked logged out.
            ErrorData errorData = new ErrorData();
            errorData.setErrorCode(apiResponse.getCode());
            errorData.setErrorText(apiResponse.getMessage());
            pokerConnectionChangeListener.onError(errorData);
            pokerConnection.setLoginStatus(false);
        }
    }

    @Override
    public void onServerUnreachable() {
        // Entry point of WaitForServerTimer.ServerErrorCallback, and start receives this
        // controller; the outcome is handled like a server-side disconnect.
        disconnectedByServer();
    }

    @Override
    protected void handleError(ErrorData error) {
        // ErrorType.getByValue maps the numeric code to a case; any code without a case here falls
        // to default and is ignored.
        switch (ErrorType.getByValue(error.getErrorCode())) {
            case DISCONNECTED_BY_SERVER:
                disconnectedByServer();
                break;
            case CONNECTION_LOST:
            case SOCKET_EXCEPTION:
                // The timer starts before the reconnect attempt so that its wait covers it; the UI
                // is told of the loss, then a reconnect that is not a login is tried.
                waitForServerTimer.start(this);
                connectionLost();
                reconnectSocket();
                break;
            case NETWORK_AVAILABLE:
                // When the network comes back, remote config is fetched again before reconnecting.
                pokerConnectionChangeListener.fetchRemoteConfig();
                reconnectSocket();
                break;
            case RECONNECTED:
                // The UI notice and login status come first, then the timer stops and the listener
                // gets the stored token, skin name and platform version, as for a fresh login.
                connectionRetrieved();
                pokerConnection.setLoginStatus(true);
                waitForServerTimer.stop();
                pokerConnectionChangeListener.onUserLoggedIn(pokerConnection.getCredentials().getToken(), pokerConnection.getSkinName(),
                        pokerConnection.getPlatformVersion());
                break;
            default:
                // nothing to do here
                break;
        }
    }

    private void reconnectSocket() {
        // A first login still in progress that is not a relogin is dropped by clearing the login
        // status rather than reconnecting. An established login reconnects to the saved URL with
        // isLogin false. If neither holds, nothing happens.
        if (pokerConnection.isUserLoggingIn() && !pokerConnection.isReLogin()) {
            pokerConnection.setLoginStatus(false);
        } else if (pokerConnection.isUserLoggedIn()) {
            pokerConnectionChangeListener.createWebSocketClientAndConnect(pokerConnection.getServerUrl(), pokerConnection.getPingInterval(), false);
        }
    }

    private void disconnectedByServer() {
        // Marks the user logged out and sends DISCONNECTED_BY_SERVER_UI; used for server
        // disconnects and for the timer callback.
        pokerConnection.setLoginStatus(false);
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(ErrorType.DISCONNECTED_BY_SERVER_UI.getValue());
        pokerConnectionChangeListener.onError(errorData);
    }

    private void connectionLost() {
        pokerConnection.connectionLost();
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(ErrorType.CONNECTION_LOST_UI.getValue());
        pokerConnectionChangeListener.onError(errorData);
    }

    private void connectionRetrieved() {
        // Shared by app readiness and RECONNECTED; PokerConnection is updated before the UI is
        // told.
        pokerConnection.connectionRetrieved();
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(ErrorType.CONNECTION_RETRIEVED_UI.getValue());
        pokerConnectionChangeListener.onError(errorData);
    }
}
