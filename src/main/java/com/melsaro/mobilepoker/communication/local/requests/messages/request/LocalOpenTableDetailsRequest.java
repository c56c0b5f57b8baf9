/*
 * Builds a LOCAL_OPEN_TABLE_DETAILS request whose data is a LocalOpenTableDetailsData holding the
 * table id and its TableType.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTableDetailsData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class LocalOpenTableDetailsRequest extends LocalMessageRequest {

    private LocalOpenTableDetailsRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * The only factory, as the constructor is private; both arguments pass unchecked into the data
     * object, in the same order.
     */
    public static LocalMessageRequest create(int tableId, TableType tableType) {
        return new LocalOpenTableDetailsRequest(LocalRequestType.LOCAL_OPEN_TABLE_DETAILS, new LocalOpenTableDetailsData(tableId, tableType));
    }
}
