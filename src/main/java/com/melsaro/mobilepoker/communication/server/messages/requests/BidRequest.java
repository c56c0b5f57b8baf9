/*
 * Builds the table action message for one hand. createBid and createFold both fill the private
 * constructor and differ only in the Fold flag and in the amount, which a fold forces to 0.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * The player's action in the current hand of a table: a bet of some amount (0 checks) or a fold.
 */
public class BidRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    /**
     * Sent with every action so the action names the hand it belongs to.
     */
    @JsonProperty("HandNumber")
    private final int handNumber;
    @JsonProperty("Amount")
    private final long amount;
    @JsonProperty("Fold")
    private final boolean fold;

    private BidRequest(int tableId, int handNumber, long amount, boolean fold) {
        super(RequestType.BID.getValue());
        this.tableId = tableId;
        this.handNumber = handNumber;
        this.amount = amount;
        this.fold = fold;
    }

    public static MessageRequest createBid(int tableId, int handNumber, long amount) {
        return new BidRequest(tableId, handNumber, amount, false);
    }

    public static MessageRequest createFold(int tableId, int handNumber) {
        // The amount is 0 here as well, so only the Fold flag tells a fold apart from a check.
        return new BidRequest(tableId, handNumber, 0, true);
    }
}
