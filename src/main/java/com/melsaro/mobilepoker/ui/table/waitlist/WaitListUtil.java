package com.melsaro.mobilepoker.ui.table.waitlist;

import java.util.List;

/**
 * Helpers for the waiting list of a table, which the server sends as player names.
 */
public final class WaitListUtil {

    private WaitListUtil() {
    }

    /**
     * Names are matched ignoring case; a null name is in no list.
     */
    public static boolean isPlayerInList(String username, List<String> waitingList) {
        if (username == null) {
            return false;
        }
        for (String name : waitingList) {
            if (username.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
