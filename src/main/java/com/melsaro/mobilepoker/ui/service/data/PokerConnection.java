/*
 * Contract for socket and login state: connection up and down events, the login token, a three-way
 * login status, and server settings such as the URL, skin name, ping interval and platform
 * version.
 */
package com.melsaro.mobilepoker.ui.service.data;

/**
 * Interface that contains data related to (mostly) web socket connection and current state of
 * login/handshake
 */
public interface PokerConnection {

    void connectionLost();

    void connectionRetrieved();

    boolean isConnectionAlive();

    void setCredentials(String token);

    /**
     * Returns the implementation's nested Credentials type, through which callers can read the
     * token but not set it.
     */
    PokerConnectionImpl.Credentials getCredentials();

    boolean isUserLoggedIn();

    boolean isUserLoggingIn();

    void setLoginStatus(boolean isUserLoggedIn);

    LoginStatus getLoginStatus();

    boolean isReLogin();

    void setServerUrl(String serverUrl);

    String getServerUrl();

    void setSkinName(String skinName);

    void setPingInterval(int pingInterval);

    void setPlatformVersion(int platformVersion);

    String getSkinName();

    int getPingInterval();

    int getPlatformVersion();

}
