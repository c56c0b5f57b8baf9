package com.melsaro.mobilepoker.communication.server.messages.data;

import java.util.Comparator;

/**
 * Lobby order of sit &amp; go and spin &amp; go tournaments, which start when they fill up rather
 * than at a time: by buy-in from low to high, then by table size, then by name and id.
 */
public class SitNGoSummariesComparator implements Comparator<TournamentSummaries> {

    @Override
    public int compare(TournamentSummaries first, TournamentSummaries second) {
        int byEntryFee = Long.compare(first.getEntryFee(), second.getEntryFee());
        if (byEntryFee != 0) {
            return byEntryFee;
        }
        int byPlayers = Integer.compare(first.getMaxPlayers(), second.getMaxPlayers());
        if (byPlayers != 0) {
            return byPlayers;
        }
        int byName = TableSummariesComparator.compareNames(first.getName(), second.getName());
        if (byName != 0) {
            return byName;
        }
        return Integer.compare(first.getId(), second.getId());
    }
}
