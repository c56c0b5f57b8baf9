/*
 * Builds the local request for a table list, wrapping the table type, a currency number and a
 * first-time flag in LocalFetchTablesData under LOCAL_FETCH_TABLES.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class LocalFetchTablesRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(TableType tableType, int currency, boolean firstTime) {
        return new LocalFetchTablesRequest(LocalRequestType.LOCAL_FETCH_TABLES, tableType, currency, firstTime);
    }

    /**
     * For callers with no currency: it passes 0, so the data always holds an int currency even
     * when none was chosen.
     */
    public static LocalMessageRequest create(TableType tableType, boolean firstTime) {
        return new LocalFetchTablesRequest(LocalRequestType.LOCAL_FETCH_TABLES, tableType, 0, firstTime);
    }

    private LocalFetchTablesRequest(LocalRequestType type, TableType tableType, int currency, boolean firstTime) {
        super(type, new LocalFetchTablesData(tableType, currency, firstTime));
    }
}
