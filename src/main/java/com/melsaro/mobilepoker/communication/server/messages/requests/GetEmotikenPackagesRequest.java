/*
 * Builds the EMOTIKENS_GET_PACKAGES message, which has no fields of its own beyond the request
 * type set in the constructor; create returns a new instance on each call.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the virtual currency packages on sale.
 */
public class GetEmotikenPackagesRequest extends MessageRequest {

    private GetEmotikenPackagesRequest() {
        super(RequestType.EMOTIKENS_GET_PACKAGES.getValue());
    }

    public static MessageRequest create() {
        return new GetEmotikenPackagesRequest();
    }
}
