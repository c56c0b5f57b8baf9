package com.melsaro.mobilepoker.communication.server.retrofit.contries;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A country the profile can name, with its states. A new Country has an empty name, code and
 * state list, which is what the profile screen gets when no country matches.
 */
public class Country implements Serializable {

    @JsonProperty("name")
    private String name = "";
    @JsonProperty("code")
    private String code = "";
    @JsonProperty("states")
    private List<State> stateList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<State> getStateList() {
        return stateList;
    }

    /**
     * Returns an empty State when the country has none.
     */
    public State getFirstState() {
        return stateList == null || stateList.isEmpty() ? new State() : stateList.get(0);
    }
}
