/*
 * Wraps the profile object decoded from the data key. This class has no setter, so only Jackson's
 * decoding writes the field, and getData hands out that instance.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;

/**
 * "MemberProfile": the logged-in player's profile.
 */
public class MemberProfileResponse extends MessageResponse {

    @JsonProperty("data")
    private MemberProfileMessageData data;

    public MemberProfileMessageData getData() {
        return data;
    }
}
