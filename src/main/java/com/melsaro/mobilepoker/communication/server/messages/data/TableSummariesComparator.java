package com.melsaro.mobilepoker.communication.server.messages.data;

import java.util.Comparator;

/**
 * Lobby order of ring tables: access-limited tables first when the skin asks for it, then by
 * stake (small blind) from low to high, fuller tables before emptier ones, then by name and id.
 */
public class TableSummariesComparator implements Comparator<RingSummariesData> {

    private final boolean accessLimitedTablesAtTop;

    public TableSummariesComparator(boolean accessLimitedTablesAtTop) {
        this.accessLimitedTablesAtTop = accessLimitedTablesAtTop;
    }

    @Override
    public int compare(RingSummariesData first, RingSummariesData second) {
        if (accessLimitedTablesAtTop && first.getAccessLimited() != second.getAccessLimited()) {
            return first.getAccessLimited() ? -1 : 1;
        }
        int byBlind = Long.compare(first.getBlind(), second.getBlind());
        if (byBlind != 0) {
            return byBlind;
        }
        int byPlayers = Integer.compare(second.getPlayerCount(), first.getPlayerCount());
        if (byPlayers != 0) {
            return byPlayers;
        }
        int byName = compareNames(first.getName(), second.getName());
        if (byName != 0) {
            return byName;
        }
        return Integer.compare(first.getId(), second.getId());
    }

    /**
     * Case-insensitive; a missing name sorts last.
     */
    static int compareNames(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return first.compareToIgnoreCase(second);
    }
}
