package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * The kind of account a player balance belongs to. A balance carries it as the int from getValue,
 * and a currency can have one balance of each kind.
 */
public enum AccountType {
    CASH(0),
    CASH_ON_TABLE(1),
    POINTS(2);

    private final int value;

    AccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
