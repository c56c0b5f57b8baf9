/*
 * Builds the gift-unlock request from a gift id and an amount. The factory is the only entry
 * point, and the constructor tags the message with the GIFT_UNLOCK code.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Unlocks a gift or bonus, claiming its total amount.
 */
public class GiftUnlockRequest extends MessageRequest {

    @JsonProperty("IdGift")
    private final int giftId;
    /**
     * Sent as Amount exactly as the caller passes it. Nothing here checks it against the gift, so
     * the caller must supply the total to be claimed.
     */
    @JsonProperty("Amount")
    private final int amount;

    private GiftUnlockRequest(int giftId, int amount) {
        super(RequestType.GIFT_UNLOCK.getValue());
        this.giftId = giftId;
        this.amount = amount;
    }

    public static MessageRequest create(int giftId, int amount) {
        return new GiftUnlockRequest(giftId, amount);
    }
}
