package com.melsaro.mobilepoker.ui.shop;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * How the shop's virtual currency is pictured: as coins or as diamonds. Written on the wire as
 * its number.
 */
public enum EmotikenCurrencyType {
    COINS(0),
    DIAMONDS(1);

    private final int value;

    EmotikenCurrencyType(int value) {
        this.value = value;
    }

    @JsonValue
    public int getValue() {
        return value;
    }
}
