/*
 * Builds the BUY_EMOTICON message carrying one emoticon id under IdEmoticon.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Buys an emoticon or chat bubble with virtual currency.
 */
public class BuyEmoticonRequest extends MessageRequest {

    @JsonProperty("IdEmoticon")
    private final int emoticonId;

    private BuyEmoticonRequest(int emoticonId) {
        super(RequestType.BUY_EMOTICON.getValue());
        this.emoticonId = emoticonId;
    }

    /**
     * Declared to return BuyEmoticonRequest and not the MessageRequest base type, so callers get
     * the concrete class.
     */
    public static BuyEmoticonRequest create(int emoticonId) {
        return new BuyEmoticonRequest(emoticonId);
    }
}
