package com.melsaro.mobilepoker.communication.local.requests;

import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * A request that screens send to the service and that never leaves the device. Its type picks
 * the handler; the data, which may be null, is what the handler reads.
 */
public abstract class LocalMessageRequest extends BaseObject {

    private final LocalRequestType localRequestType;
    private final BaseObject data;

    protected LocalMessageRequest(LocalRequestType localRequestType, BaseObject data) {
        this.localRequestType = localRequestType;
        this.data = data;
    }

    public LocalRequestType getLocalRequestType() {
        return localRequestType;
    }

    public BaseObject getData() {
        return data;
    }
}
