/*
 * Wraps the refer-a-friend bonus list from data. The field is declared as ArrayList, so Jackson
 * creates that type, and an absent key leaves the field null rather than empty.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;

import java.util.ArrayList;

/**
 * "RAFBonuses": the refer-a-friend bonuses of the player for all currencies.
 */
public class RAFBonusesResponse extends MessageResponse {

    @JsonProperty("data")
    private ArrayList<RAFBonusData> data;

    public ArrayList<RAFBonusData> getData() {
        return data;
    }
}
