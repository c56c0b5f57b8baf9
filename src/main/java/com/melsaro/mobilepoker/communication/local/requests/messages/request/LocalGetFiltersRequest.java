/*
 * Builds the LOCAL_GET_FILTERS_MESSAGE request for one table type.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalGetFiltersData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class LocalGetFiltersRequest extends LocalMessageRequest {

    /**
     * Private, so the type and the data can only be paired through create.
     */
    private LocalGetFiltersRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Each call asks for the filters of one table type. The type is wrapped in a
     * LocalGetFiltersData rather than used as the data itself.
     */
    public static LocalMessageRequest create(TableType tableType) {
        return new LocalGetFiltersRequest(LocalRequestType.LOCAL_GET_FILTERS_MESSAGE, new LocalGetFiltersData(tableType));
    }
}
