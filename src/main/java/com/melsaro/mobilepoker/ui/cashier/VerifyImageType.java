package com.melsaro.mobilepoker.ui.cashier;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The kind of document a verification upload is: the player's identity document, or another
 * proof (of address, of payment method). Written on the wire as its number.
 */
public enum VerifyImageType {
    IDENTIFICATION(1),
    OTHER(2);

    private final int value;

    VerifyImageType(int value) {
        this.value = value;
    }

    @JsonValue
    public int getValue() {
        return value;
    }
}
