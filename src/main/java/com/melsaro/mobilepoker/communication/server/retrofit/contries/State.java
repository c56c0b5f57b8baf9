package com.melsaro.mobilepoker.communication.server.retrofit.contries;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A state or region of a country. A new State has an empty name and code, which is what the
 * profile screen gets when no state matches.
 */
public class State implements Serializable {

    @JsonProperty("name")
    private String name = "";
    @JsonProperty("code")
    private String code = "";

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
