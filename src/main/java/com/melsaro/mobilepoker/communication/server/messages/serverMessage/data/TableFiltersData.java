package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The lobby filters for the tables of one currency: the game variants that currency has tables
 * for.
 */
public class TableFiltersData extends BaseObject implements Serializable {
    @JsonProperty("Currency")
    private int currency;
    @JsonProperty("GameFilters")
    private GameFilters gameFilters;

    public int getCurrency() {
        return currency;
    }

    public GameFilters getGameFilters() {
        return gameFilters;
    }
}
