package com.melsaro.mobilepoker.ui.gifts;

/**
 * The kind of a gift (the Type of GiftData). Refer-a-friend gifts are shown on the referrer tab,
 * rake back on its own tab and the rest as bonuses.
 */
public enum GiftType {
    SIGNUP_BONUS(1),
    DEPOSIT_BONUS(2),
    RAKE_BACK(3),
    FREE_ROLLS(4),
    REFER_A_FRIEND_REFERRER(5),
    REFER_A_FRIEND_INVITED(6),
    NOT_DEFINED(-1);

    private final int value;

    GiftType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Never null: an unknown value gives NOT_DEFINED.
     */
    public static GiftType getByValue(int value) {
        for (GiftType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NOT_DEFINED;
    }
}
