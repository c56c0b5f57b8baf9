/*
 * Exposes the emoticon entries that Jackson reads from the data array, in the order they arrive.
 * An empty JSON array gives an empty list, and a missing key gives null.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;

import java.util.List;

/**
 * "EmoticonsInfo": every text and GIF emoticon, with price and ownership.
 */
public class EmoticonsInfoResponse extends MessageResponse {

    @JsonProperty("data")
    private List<EmoticonInfoData> data;

    public List<EmoticonInfoData> getData() {
        return data;
    }
}
