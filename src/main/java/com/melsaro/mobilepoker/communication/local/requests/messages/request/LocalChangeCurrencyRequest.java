/*
 * Turns a currency id and a table type into a LOCAL_CHANGE_CURRENCY request carrying a
 * LocalChangeCurrencyData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class LocalChangeCurrencyRequest extends LocalMessageRequest {

    /**
     * Private, so every instance comes from create with a matching type and data.
     */
    private LocalChangeCurrencyRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Returns the base type, so callers see only a LocalMessageRequest.
     */
    public static LocalMessageRequest create(int currencyId, TableType tableType) {
        return new LocalChangeCurrencyRequest(LocalRequestType.LOCAL_CHANGE_CURRENCY, new LocalChangeCurrencyData(currencyId, tableType));
    }
}
