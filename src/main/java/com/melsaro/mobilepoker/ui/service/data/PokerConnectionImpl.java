/*
 * Keeps connection and login state in plain fields and derives the login status from three facts.
 * These are whether setLoginStatus was asked for logged in, whether a non-empty token is stored,
 * and whether a connection has opened since the last logout. To reach LOGIN_STATUS_LOGGED_IN,
 * setCredentials with a non-empty token and connectionRetrieved must both come before
 * setLoginStatus(true).
 */
package com.melsaro.mobilepoker.ui.service.data;

import android.text.TextUtils;

public class PokerConnectionImpl implements PokerConnection {

    private String serverUrl;
    private int pingInterval;
    private String skinName;
    private int platformVersion;
    private enum ConnectionStatus {
        CONNECTION_STATUS_CONNECTED,
        CONNECTION_STATUS_DISCONNECTED
    }

    private ConnectionStatus connectionStatus = ConnectionStatus.CONNECTION_STATUS_DISCONNECTED;
    private LoginStatus loginStatus = LoginStatus.LOGIN_STATUS_LOGGED_OUT;
    private final Credentials credentials = new Credentials();
    /**
     * Set by connectionRetrieved and cleared only by the logout branch of setLoginStatus.
     * connectionLost leaves it true, so a dropped connection does not demote a later login to
     * in-progress.
     */
    private boolean connectionWasOpened = false;

    public void connectionLost() {
        connectionStatus = ConnectionStatus.CONNECTION_STATUS_DISCONNECTED;
    }

    public void connectionRetrieved() {
        connectionStatus = ConnectionStatus.CONNECTION_STATUS_CONNECTED;
        connectionWasOpened = true;
    }

    public boolean isConnectionAlive() {
        return connectionStatus == ConnectionStatus.CONNECTION_STATUS_CONNECTED;
    }

    public void setCredentials(String token) {
        credentials.token = token;
        // TextUtils.isEmpty is true for null or zero length, so either one clears the
        // confirmation.
        credentials.credentialsConfirmed = !TextUtils.isEmpty(token);
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public boolean isUserLoggedIn() {
        return this.loginStatus == LoginStatus.LOGIN_STATUS_LOGGED_IN;
    }

    public boolean isUserLoggingIn() {
        return this.loginStatus == LoginStatus.LOGIN_STATUS_IN_PROGRESS;
    }

    /**
     * Example: with a non-empty token stored and a connection opened, true gives LOGGED_IN, and
     * without the opened connection it gives IN_PROGRESS. Passing false, or having no confirmed
     * token, wipes the token and the opened flag and gives LOGGED_OUT.
     */
    public void setLoginStatus(boolean isUserLoggedIn) {
        if (isUserLoggedIn && connectionWasOpened && credentials.credentialsConfirmed) {
            loginStatus = LoginStatus.LOGIN_STATUS_LOGGED_IN;
        } else if (isUserLoggedIn && credentials.credentialsConfirmed) {
            loginStatus = LoginStatus.LOGIN_STATUS_IN_PROGRESS;
        } else {
            credentials.token = null;
            credentials.credentialsConfirmed = false;
            connectionWasOpened = false;
            loginStatus = LoginStatus.LOGIN_STATUS_LOGGED_OUT;
        }
    }

    public LoginStatus getLoginStatus() {
        return loginStatus;
    }

    public boolean isReLogin() {
        // True while a non-empty token is held, even if the status is still in progress.
        return credentials.credentialsConfirmed;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return this.serverUrl;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public void setPingInterval(int pingInterval) {
        this.pingInterval = pingInterval;
    }

    public void setPlatformVersion(int platformVersion) {
        this.platformVersion = platformVersion;
    }

    public String getSkinName() {
        return skinName;
    }

    public int getPingInterval() {
        return pingInterval;
    }

    public int getPlatformVersion() {
        return platformVersion;
    }

    public static final class Credentials {
        private String token;
        private boolean credentialsConfirmed = false;

        public String getToken() {
            return token;
        }
    }

}
