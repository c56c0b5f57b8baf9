/*
 * Builds the EMOTIKENS_BUY_PACKAGE message carrying one package id. The JSON key IdPackage is the
 * same one BuyCurrencyPackageRequest uses, so only the request type tells the two purchases apart.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Buys a package of virtual currency, paid from the player's balance.
 */
public class BuyEmotikenPackageRequest extends MessageRequest {

    @JsonProperty("IdPackage")
    private final int packageId;

    private BuyEmotikenPackageRequest(int packageId) {
        super(RequestType.EMOTIKENS_BUY_PACKAGE.getValue());
        this.packageId = packageId;
    }

    public static MessageRequest create(int packageId) {
        return new BuyEmotikenPackageRequest(packageId);
    }
}
