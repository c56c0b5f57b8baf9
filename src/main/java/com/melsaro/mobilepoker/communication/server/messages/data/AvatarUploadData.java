package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The result of an avatar upload: the file name of the avatar under the server's "avatar/" path,
 * and whether it is already approved or still waits for a moderator.
 */
public class AvatarUploadData implements Serializable {

    @JsonProperty("AvatarFilename")
    private String avatarFilename;

    @JsonProperty("IsApproved")
    private boolean approved;

    public String getAvatarFilename() {
        return avatarFilename;
    }

    public boolean isApproved() {
        return approved;
    }
}
