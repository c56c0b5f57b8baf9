/*
 * Immutable holder of the table type that LocalGetFiltersRequest.create wraps. Its value is fixed
 * at construction and never changes.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.io.Serializable;

/**
 * The lobby page whose filters are asked for.
 */
public class LocalGetFiltersData extends BaseObject implements Serializable {

    private final TableType tableType;

    public LocalGetFiltersData(TableType tableType) {
        this.tableType = tableType;
    }

    public TableType getTableType() {
        return tableType;
    }
}
