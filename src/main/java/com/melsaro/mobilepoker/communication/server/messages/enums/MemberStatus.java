package com.melsaro.mobilepoker.communication.server.messages.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * Identity verification state of a player (MemberProfileMessageData.getStatus()). Withdrawals can
 * require VERIFIED.
 */
public enum MemberStatus {
    UNVERIFIED(0),
    PENDING(1),
    VERIFIED(2);

    private static final Map<Integer, MemberStatus> byValue = new HashMap<>();

    static {
        for (MemberStatus status : values()) {
            byValue.put(status.value, status);
        }
    }

    private final int value;

    MemberStatus(int value) {
        this.value = value;
    }

    /**
     * Returns null for a value with no constant.
     */
    public static MemberStatus getByValue(int value) {
        return byValue.get(value);
    }

    public int getValue() {
        return value;
    }
}
