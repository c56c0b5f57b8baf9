package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;

/**
 * "MemberPreference": the player's stored preferences (notes on other players and their colours).
 */
public class MemberProfilePreferencesResponse extends MessageResponse {

    @JsonProperty("data")
    private MemberProfilePreferencesMessageData data;

    public MemberProfilePreferencesMessageData getData() {
        return data;
    }
}
