/*
 * Builds a LOCAL_UPDATE_FILTER_MESSAGE request for one TableType's lobby filter, packing three
 * on/off flags and four filter values (limit, speed, stake, variant) into LocalUpdateFilterData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class LocalUpdateFilterRequest extends LocalMessageRequest {

    private LocalUpdateFilterRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Pass -1 for every value that stays as it is; the flags are 1 for on and 0 for off.
     */
    public static LocalMessageRequest create(TableType tableType, int hideEmpty, int hideFull, int showPrivate, int limit, int speed, int stake, int variant) {
        // Sole factory, the constructor being private; values are forwarded in order without range
        // checks, so create(type, 1, -1, -1, -1, -1, -1, -1) turns hide-empty on and leaves every
        // other value as it is.
        return new LocalUpdateFilterRequest(LocalRequestType.LOCAL_UPDATE_FILTER_MESSAGE, new LocalUpdateFilterData(tableType, hideEmpty, hideFull, showPrivate, limit, speed, stake, variant));
    }
}
