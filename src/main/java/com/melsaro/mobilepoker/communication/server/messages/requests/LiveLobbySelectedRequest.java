/*
 * Builds the per-table live-details subscription. subscribe(tableId) sends the table with flag 1.
 * unsubscribe() sends no table and flag 0, so a single stop message covers whichever table was
 * followed.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Starts (1) the live updates of one ring table's details, or stops (0) them for any table.
 */
public class LiveLobbySelectedRequest extends MessageRequest {

    /**
     * Integer rather than int so unsubscribe() can store null. NON_NULL then drops IdTable from
     * the JSON. For example, unsubscribe() writes only Subscribe 0.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("IdTable")
    private final Integer tableId;
    /**
     * Only the two factories set this flag, so it is always 1 or 0.
     */
    @JsonProperty("Subscribe")
    private final int subscribe;

    private LiveLobbySelectedRequest(Integer tableId, int subscribe) {
        super(RequestType.SUBSCRIBE_LIVE_LOBBY_SELECTED.getValue());
        this.tableId = tableId;
        this.subscribe = subscribe;
    }

    public static MessageRequest subscribe(int tableId) {
        return new LiveLobbySelectedRequest(tableId, 1);
    }

    public static MessageRequest unsubscribe() {
        return new LiveLobbySelectedRequest(null, 0);
    }
}
