package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * The rank of a made hand, sent as an int in a hand result or hand strength message. 0 means no
 * hand and, like any other unlisted value, maps to null.
 */
public enum HandType {
    HIGH_CARD(1),
    ONE_PAIR(2),
    TWO_PAIRS(3),
    THREE_OF_A_KIND(4),
    STRAIGHT(5),
    FLUSH(6),
    FULL_HOUSE(7),
    FOUR_OF_A_KIND(8),
    STRAIGHT_FLUSH(9),
    ROYAL_FLUSH(10);

    private final int value;

    HandType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static final Map<Integer, HandType> byValue = new HashMap<>();

    static {
        for (HandType handType : values()) {
            byValue.put(handType.value, handType);
        }
    }

    public static HandType getByValue(int value) {
        return byValue.get(value);
    }
}
