package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;

/**
 * "AvatarUploadResponse": the result of an avatar upload: the new avatar or its approval state.
 */
public class AvatarUploadResponse extends MessageResponse {

    @JsonProperty("data")
    private AvatarUploadData data;

    public AvatarUploadData getData() {
        return data;
    }
}
