/*
 * Immutable pair of a currency id and a table type, built by LocalChangeCurrencyRequest.create and
 * read back through the getters.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * The currency the player picked, and the lobby page it was picked on.
 */
public class LocalChangeCurrencyData extends BaseObject implements Serializable {

    /**
     * Passed on exactly as given; no range check is made here.
     */
    private final int currencyId;
    private final TableType tableType;

    public LocalChangeCurrencyData(int currencyId, TableType tableType) {
        this.currencyId = currencyId;
        this.tableType = tableType;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public TableType getTableType() {
        return tableType;
    }
}
