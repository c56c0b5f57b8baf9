/*
 * Orders tournament summaries for the lobby by parsed start date first, then by the name
 * comparison shared with TableSummariesComparator, and finally by numeric id, so two distinct ids
 * never tie. parseStart turns the date text into a Date through DateUtil, and a null result sends
 * that tournament after those with a date.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.util.DateUtil;

import java.util.Comparator;
import java.util.Date;

/**
 * Lobby order of scheduled tournaments: by start date, earliest first (a tournament without a
 * readable start date last), then by name and id.
 */
public class TournamentSummariesComparator implements Comparator<TournamentSummaries> {

    @Override
    public int compare(TournamentSummaries first, TournamentSummaries second) {
        Date firstStart = parseStart(first);
        Date secondStart = parseStart(second);
        if (firstStart == null || secondStart == null) {
            // When exactly one date is null, that side sorts after the other; when both are null
            // the references match, the dates are skipped, and name and id decide.
            if (firstStart != secondStart) {
                return firstStart == null ? 1 : -1;
            }
        } else {
            int byStart = firstStart.compareTo(secondStart);
            if (byStart != 0) {
                return byStart;
            }
        }
        int byName = TableSummariesComparator.compareNames(first.getName(), second.getName());
        if (byName != 0) {
            return byName;
        }
        return Integer.compare(first.getId(), second.getId());
    }

    private static Date parseStart(TournamentSummaries summaries) {
        return summaries.getDateStarting() == null ? null : DateUtil.parseDate(summaries.getDateStarting());
    }
}
