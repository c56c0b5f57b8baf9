package com.melsaro.mobilepoker.ui.table.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The kinds of table the lobby lists, each with the code the server uses for it. The code is also
 * the lobby page id of the type's tab. ALL stands for every type at once (the filters shared by
 * all pages).
 */
public enum TableType {

    ALL(0),
    RING(1),
    SIT_N_GO(2),
    TOURNAMENT(3),
    SPIN_N_GO(4),
    PLAY_NOW(5),
    /**
     * The table a hand replay is shown on; HandReplaySummariesData reports this code.
     */
    HAND_REPLAY(-1);

    private static final Map<Integer, TableType> byValue = new HashMap<>();

    static {
        for (TableType tableType : TableType.class.getEnumConstants()) {
            byValue.put(tableType.value, tableType);
        }
    }

    private final int value;

    TableType(int value) {
        this.value = value;
    }

    /**
     * Returns null for a code with no type.
     */
    public static TableType getByValue(int value) {
        return byValue.get(value);
    }

    public int getValue() {
        return value;
    }
}
