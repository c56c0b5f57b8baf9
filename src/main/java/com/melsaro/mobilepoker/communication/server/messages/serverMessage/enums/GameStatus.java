package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * The stage of the hand on a table (the table information's status, the Value of a
 * GAME_STATUS_CHANGED message). Draw games replace cards in the CARD_REPLACING stages, between
 * their betting rounds.
 */
public enum GameStatus {
    WAITING(0),
    PRE_FLOP(1),
    FLOP(2),
    TURN(3),
    RIVER(4),
    SHOWDOWN(5),
    CARD_REPLACING_1(6),
    CARD_REPLACING_2(7),
    CARD_REPLACING_3(8);

    private final int value;

    GameStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * True while players choose cards to replace in a draw game.
     */
    public boolean isCardReplacing() {
        return this == CARD_REPLACING_1 || this == CARD_REPLACING_2 || this == CARD_REPLACING_3;
    }

    private static final Map<Integer, GameStatus> byValue = new HashMap<>();

    static {
        for (GameStatus status : values()) {
            byValue.put(status.value, status);
        }
    }

    /**
     * Returns null for a value no constant has.
     */
    public static GameStatus getByValue(int value) {
        return byValue.get(value);
    }
}
