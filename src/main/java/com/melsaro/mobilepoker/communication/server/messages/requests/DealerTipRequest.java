package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * A tip to the dealer of a table, paid from the user's chips: either the dealer stays and
 * thanks the user (upgrade) or the next dealer comes (replace).
 */
public class DealerTipRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;

    private DealerTipRequest(RequestType requestType, int tableId) {
        super(requestType.getValue());
        this.tableId = tableId;
    }

    public static MessageRequest upgrade(int tableId) {
        return new DealerTipRequest(RequestType.TIP_UPGRADE, tableId);
    }

    public static MessageRequest replace(int tableId) {
        return new DealerTipRequest(RequestType.TIP_REPLACE, tableId);
    }
}
