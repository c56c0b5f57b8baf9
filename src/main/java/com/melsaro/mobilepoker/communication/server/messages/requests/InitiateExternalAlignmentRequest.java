package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks the server for the page of the external alignment; it answers with the address to open.
 */
public class InitiateExternalAlignmentRequest extends MessageRequest {

    private InitiateExternalAlignmentRequest() {
        super(RequestType.INITIATE_EXTERNAL_ALIGNMENT.getValue());
    }

    public static MessageRequest create() {
        return new InitiateExternalAlignmentRequest();
    }
}
