package com.melsaro.mobilepoker.ui.cashier;

/**
 * The state of a cashier transaction, as the Status of TransactionsHistoryData numbers it. Only a
 * PENDING withdrawal can still be cancelled.
 */
public enum TransactionsHistoryStatus {
    PENDING(0),
    CONFIRMED(1),
    CANCELLED(2),
    NOT_DEFINED(-1);

    private final int value;

    TransactionsHistoryStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Never null: an unknown value gives NOT_DEFINED.
     */
    public static TransactionsHistoryStatus getByValue(int value) {
        for (TransactionsHistoryStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NOT_DEFINED;
    }
}
