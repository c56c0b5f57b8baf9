/*
 * Wraps the gift list decoded from data. The field is declared as ArrayList, so Jackson builds
 * that concrete type, and getData returns it without copying.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;

import java.util.ArrayList;

/**
 * "Gifts": the player's gifts for all currencies.
 */
public class GiftResponse extends MessageResponse {

    @JsonProperty("data")
    private ArrayList<GiftData> data;

    public ArrayList<GiftData> getData() {
        return data;
    }
}
