/*
 * Carries the casino list decoded from the data key. getData returns the list Jackson built, not a
 * copy, so a caller's edits change it for every holder.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;

import java.util.List;

/**
 * "CasinosInfo": the casino games the player can open.
 */
public class CasinosInfoResponse extends MessageResponse {

    @JsonProperty("data")
    private List<CasinoInfoData> data;

    public List<CasinoInfoData> getData() {
        return data;
    }
}
