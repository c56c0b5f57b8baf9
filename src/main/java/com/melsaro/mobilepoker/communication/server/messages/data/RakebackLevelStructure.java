package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The rakeback ranks of one currency, lowest first (settings "RakebackLevelStructures"). A
 * player's level is an index into this list.
 */
public class RakebackLevelStructure implements Serializable {

    @JsonProperty("Currency")
    private int currency;

    @JsonProperty("Levels")
    private List<RakebackLevel> rakebackLevelList = new ArrayList<>();

    public int getCurrency() {
        return currency;
    }

    public List<RakebackLevel> getRakebackLevelList() {
        return rakebackLevelList;
    }
}
