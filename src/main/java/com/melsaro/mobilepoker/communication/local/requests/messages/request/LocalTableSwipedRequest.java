/*
 * Builds a LOCAL_TABLE_SWIPE_MESSAGE request carrying one SwipeDirection, the enum nested in
 * LocalTableSwipedData, inside that data class.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalTableSwipedRequest extends LocalMessageRequest {

    private LocalTableSwipedRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * The only factory, as the constructor is private; the direction passes through unchecked, so
     * null is not rejected here.
     */
    public static LocalMessageRequest create(LocalTableSwipedData.SwipeDirection swipeDirection) {
        return new LocalTableSwipedRequest(LocalRequestType.LOCAL_TABLE_SWIPE_MESSAGE, new LocalTableSwipedData(swipeDirection));
    }
}
