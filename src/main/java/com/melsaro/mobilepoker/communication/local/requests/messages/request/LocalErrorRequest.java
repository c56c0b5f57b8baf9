/*
 * Wraps an ErrorData as a LOCAL_ERROR request.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalErrorRequest extends LocalMessageRequest {

    /**
     * Private, so instances come only from create.
     */
    private LocalErrorRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Server errors and connection changes travel to the controllers as this request.
     */
    public static LocalErrorRequest create(ErrorData errorData) {
        // Unlike the other factories, this one returns LocalErrorRequest itself. The ErrorData is
        // the data object directly, with no wrapper around it.
        return new LocalErrorRequest(LocalRequestType.LOCAL_ERROR, errorData);
    }
}
