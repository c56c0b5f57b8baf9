/*
 * Builds a LOCAL_TABLE_SWIPE_STATUS_MESSAGE request holding one enabled flag in
 * LocalTableSwipeStatusData; create is the only factory because the constructor is private, and it
 * returns the base LocalMessageRequest.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipeStatusData;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Turns swiping between tables on or off.
 */
public class LocalTableSwipeStatusRequest extends LocalMessageRequest {

    private LocalTableSwipeStatusRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * True and false share one message type, so the flag alone tells them apart.
     */
    public static LocalMessageRequest create(boolean enabled) {
        return new LocalTableSwipeStatusRequest(LocalRequestType.LOCAL_TABLE_SWIPE_STATUS_MESSAGE, new LocalTableSwipeStatusData(enabled));
    }
}
