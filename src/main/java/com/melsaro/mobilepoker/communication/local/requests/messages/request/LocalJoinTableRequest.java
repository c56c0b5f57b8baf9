/*
 * Packs a table id, a seat position and a TableType into LocalJoinTableData and tags it
 * LOCAL_JOIN_TABLE; both create overloads use the same type and data class and differ only in the
 * seat value.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalJoinTableData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class LocalJoinTableRequest extends LocalMessageRequest {

    private LocalJoinTableRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * Opens the table without taking a seat.
     */
    public static LocalMessageRequest create(int tableId, TableType tableType) {
        // Fixes the seat at -1, the value the three-argument overload documents as open-only, so
        // this call equals create(tableId, -1, tableType).
        return new LocalJoinTableRequest(LocalRequestType.LOCAL_JOIN_TABLE, new LocalJoinTableData(tableId, -1, tableType));
    }

    /**
     * Takes the given seat when it is 0 or more; -1 only opens the table.
     */
    public static LocalMessageRequest create(int tableId, int seatPosition, TableType tableType) {
        return new LocalJoinTableRequest(LocalRequestType.LOCAL_JOIN_TABLE, new LocalJoinTableData(tableId, seatPosition, tableType));
    }
}
