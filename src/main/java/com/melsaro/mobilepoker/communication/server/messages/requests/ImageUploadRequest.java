/*
 * Builds one upload message carrying the image text and its document kind. The factory is the only
 * way in, and the constructor sets the IMAGE_UPLOAD code before storing both values.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.ui.cashier.VerifyImageType;

/**
 * Uploads one verification document, as base64 text, with the kind of document it is.
 */
public class ImageUploadRequest extends MessageRequest {

    /**
     * The encoded image goes out under Image. No size or encoding check happens here, so the
     * caller must pass ready base64 text.
     */
    @JsonProperty("Image")
    private final String image;
    /**
     * Written under ImageType. How the enum value appears in the JSON depends on VerifyImageType's
     * own Jackson mapping.
     */
    @JsonProperty("ImageType")
    private final VerifyImageType imageType;

    private ImageUploadRequest(String image, VerifyImageType imageType) {
        super(RequestType.IMAGE_UPLOAD.getValue());
        this.image = image;
        this.imageType = imageType;
    }

    public static MessageRequest create(String image, VerifyImageType imageType) {
        return new ImageUploadRequest(image, imageType);
    }
}
