/*
 * Builds the AVATAR_UPLOAD message. create converts the bitmap to base64 text through ImageUtil
 * before construction, so the request only ever holds the encoded string under the Image key.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.util.ImageUtil;

/**
 * Sets the player's avatar. The picture travels as base64 text of the compressed bitmap.
 */
public class AvatarUploadRequest extends MessageRequest {

    @JsonProperty("Image")
    private final String image;

    private AvatarUploadRequest(String image) {
        super(RequestType.AVATAR_UPLOAD.getValue());
        this.image = image;
    }

    /**
     * The conversion runs inside this call, before the request object exists.
     */
    public static AvatarUploadRequest create(Bitmap bitmap) {
        return new AvatarUploadRequest(ImageUtil.getBase64FromImage(bitmap));
    }
}
