/*
 * Serializable payload for fetching a table list; it holds the table type, the currency id and
 * whether the fetch is forced.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

public class LocalFetchTablesData extends BaseObject implements Serializable {

    private final TableType tableType;
    private final int currencyId;
    /**
     * Read through shouldForce rather than an is-getter; like the other fields, it is set once in
     * the constructor.
     */
    private final boolean force;

    public LocalFetchTablesData(TableType tableType, int currencyId, boolean force) {
        this.tableType = tableType;
        this.currencyId = currencyId;
        this.force = force;
    }

    public TableType getTableType() {
        return tableType;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public boolean shouldForce() {
        return force;
    }
}
