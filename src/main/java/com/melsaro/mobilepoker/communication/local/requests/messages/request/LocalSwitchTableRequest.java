/*
 * Builds a LOCAL_SWITCH_TABLE request whose data is a LocalDataTableId holding only the table id;
 * the private constructor leaves create as the one factory, which returns the base
 * LocalMessageRequest type.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDataTableId;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalSwitchTableRequest extends LocalMessageRequest {

    private LocalSwitchTableRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Makes an open table the active one.
     */
    public static LocalMessageRequest create(int tableId) {
        // No TableType is sent, unlike the join request.
        return new LocalSwitchTableRequest(LocalRequestType.LOCAL_SWITCH_TABLE, new LocalDataTableId(tableId));
    }
}
