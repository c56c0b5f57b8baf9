package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDataTableId;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Asks the service to open the buy-chips dialog of a table, with the balance it holds.
 */
public class LocalOpenBuyChipsDialogRequest extends LocalMessageRequest {

    private LocalOpenBuyChipsDialogRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    public static LocalMessageRequest create(int tableId) {
        return new LocalOpenBuyChipsDialogRequest(LocalRequestType.LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE, new LocalDataTableId(tableId));
    }
}
