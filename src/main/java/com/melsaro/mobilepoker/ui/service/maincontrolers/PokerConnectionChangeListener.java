/*
 * Callbacks a connection controller uses to open the web socket with a server URL and ping
 * interval, report a login or an error, and request remote config.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;

public interface PokerConnectionChangeListener {

    void createWebSocketClientAndConnect(String wsServer, int pingInterval, boolean isLogin);

    void onUserLoggedIn(String token, String skinName, int platformVersion);

    void onError(ErrorData errorData);

    void fetchRemoteConfig();
}
