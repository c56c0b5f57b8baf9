package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for a token that lets the casino page act for the player in the given product.
 */
public class CasinoAuthTokenRequest extends MessageRequest {

    @JsonProperty("Product")
    private final String product;

    private CasinoAuthTokenRequest(String product) {
        super(RequestType.CASINO_GET_AUTH_TOKEN.getValue());
        this.product = product;
    }

    public static MessageRequest create(String product) {
        return new CasinoAuthTokenRequest(product);
    }
}
