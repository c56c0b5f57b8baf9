package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * A seated player's status as the server sends it (PlayerData's status, the Value of a
 * PLAYER_STATUS message) and as ChangePlayerStatusRequest sends it back. CASHIER is a player who
 * took a seat and is still buying chips.
 */
public enum PlayerStatus {
    READY(0),
    SIT_OUT(1),
    CASHIER(2),
    LEAVE_SEAT(3),
    DISCONNECTED(4);

    private final int value;

    PlayerStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static final Map<Integer, PlayerStatus> byValue = new HashMap<>();

    static {
        for (PlayerStatus status : values()) {
            byValue.put(status.value, status);
        }
    }

    /**
     * Returns null for a value no constant has.
     */
    public static PlayerStatus getByValue(int value) {
        return byValue.get(value);
    }
}
