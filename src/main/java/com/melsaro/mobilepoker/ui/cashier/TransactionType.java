package com.melsaro.mobilepoker.ui.cashier;

/**
 * The kind of a cashier transaction, as the Type of TransactionsHistoryData numbers it.
 */
public enum TransactionType {
    DEPOSIT(1),
    WITHDRAWAL(2),
    TRANSFER(3),
    TRANSFER_FROM(4),
    RABBIT_HUNTING(5),
    WITHDRAWAL_CANCELED(6),
    GIFT_SIGNUP_BONUS(7),
    GIFT_DEPOSIT_BONUS(8),
    GIFT_REFER_A_FRIEND_REGISTER(9),
    GIFT_REFER_A_FRIEND_REFERRER(10),
    JACKPOT(11),
    GIFT_RAKEBACK_BONUS(12),
    GIFT_OTHER(13),
    INCOME_PAYOUT(14),
    RAKEBACK(15);

    private final int value;

    TransactionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value no type has.
     */
    public static TransactionType getByValue(int value) {
        for (TransactionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
