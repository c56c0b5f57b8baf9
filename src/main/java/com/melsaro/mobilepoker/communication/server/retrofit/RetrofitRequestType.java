package com.melsaro.mobilepoker.communication.server.retrofit;

/**
 * Names each HTTP request, so the controllers know which reply they are given.
 */
public enum RetrofitRequestType {
    GAME_TOKEN,
    GET_SECURITY_CODE,
    RESET_PASSWORD_WITH_SECURITY_CODE,
    THEMES,
    COUNTRIES
}
