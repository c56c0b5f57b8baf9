/*
 * Builds the LOCAL_ADD_ON_CONSUMED request, whose data is a LocalAddOnConsumedData for one table.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalAddOnConsumedData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalAddOnConsumedRequest extends LocalMessageRequest {

    /**
     * Private, so create is the only way to build one and the request type always matches its data
     * class.
     */
    private LocalAddOnConsumedRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    public static LocalMessageRequest create(int tableId) {
        return new LocalAddOnConsumedRequest(LocalRequestType.LOCAL_ADD_ON_CONSUMED, new LocalAddOnConsumedData(tableId));
    }
}
