package com.melsaro.mobilepoker.ui.service.data;

/**
 * Login state kept by PokerConnectionImpl: out, token received but socket not yet confirmed, in.
 */
public enum LoginStatus {
    LOGIN_STATUS_LOGGED_OUT,
    LOGIN_STATUS_IN_PROGRESS,
    LOGIN_STATUS_LOGGED_IN
}
