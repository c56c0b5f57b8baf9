package com.melsaro.mobilepoker.communication.server.retrofit.login;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Reply to the game token request. A successful login carries the token and the web socket url;
 * a refused one carries an error code and its message instead.
 */
public class GameTokenApiResponse extends BaseObject {

    @JsonProperty("token")
    private String token;
    @JsonProperty("url")
    private String url;
    @JsonProperty("code")
    private int code;
    @JsonProperty("message")
    private String message;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
