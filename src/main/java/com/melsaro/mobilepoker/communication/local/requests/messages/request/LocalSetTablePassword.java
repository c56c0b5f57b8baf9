/*
 * Builds a LOCAL_SET_TABLE_PASSWORD_MESSAGE request carrying a table's type, id and password in
 * LocalSetPasswordData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSetPasswordData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class LocalSetTablePassword extends LocalMessageRequest {

    private LocalSetTablePassword(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Sole factory, the constructor being private; the argument order here is type, id, password,
     * unlike the id-first join and details requests, and the data object takes that same order.
     */
    public static LocalMessageRequest create(TableType tableType, int tableId, String password) {
        return new LocalSetTablePassword(LocalRequestType.LOCAL_SET_TABLE_PASSWORD_MESSAGE, new LocalSetPasswordData(tableType, tableId, password));
    }
}
