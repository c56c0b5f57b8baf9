/*
 * Wraps the per-currency hide flags read from the data array. A currency may appear more than
 * once, because nothing here merges duplicate entries.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;

import java.util.List;

/**
 * "HideShowPoints": which point balances the client shows or hides.
 */
public class HideShowPointsResponse extends MessageResponse {

    @JsonProperty("data")
    private List<HideShowPointsData> data;

    public List<HideShowPointsData> getData() {
        return data;
    }
}
