/*
 * Builds the BUY_CURRENCY_PACKAGE message, which carries only a package id under IdPackage; the
 * private constructor leaves create as the single way in.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Buys a package of ring chips, paid from the player's balance.
 */
public class BuyCurrencyPackageRequest extends MessageRequest {

    /**
     * No currency id travels with it, so the package id alone picks what is bought.
     */
    @JsonProperty("IdPackage")
    private final int packageId;

    private BuyCurrencyPackageRequest(int packageId) {
        super(RequestType.BUY_CURRENCY_PACKAGE.getValue());
        this.packageId = packageId;
    }

    public static MessageRequest create(int packageId) {
        return new BuyCurrencyPackageRequest(packageId);
    }
}
