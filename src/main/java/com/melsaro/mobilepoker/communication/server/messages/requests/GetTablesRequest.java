/*
 * Builds the GET_TABLES message. create takes the TableType enum and stores its int value, so the
 * JSON carries a number under TableType together with the currency id and the private-table flag.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks for the lobby list of one table type in one currency, private tables included or not.
 */
public class GetTablesRequest extends MessageRequest {

    @JsonProperty("TableType")
    private final int tableType;
    @JsonProperty("IdCurrency")
    private final int currencyId;
    @JsonProperty("AllowPrivate")
    private final boolean allowPrivate;

    private GetTablesRequest(int tableType, int currencyId, boolean allowPrivate) {
        super(RequestType.GET_TABLES.getValue());
        this.tableType = tableType;
        this.currencyId = currencyId;
        this.allowPrivate = allowPrivate;
    }

    /**
     * A null tableType throws here before any request is built.
     */
    public static MessageRequest create(TableType tableType, int currencyId, boolean allowPrivate) {
        return new GetTablesRequest(tableType.getValue(), currencyId, allowPrivate);
    }
}
