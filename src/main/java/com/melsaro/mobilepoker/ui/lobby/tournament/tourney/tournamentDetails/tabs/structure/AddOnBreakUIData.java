/*
 * Holds one add-on break row for the tournament structure list: its duration and the minute at
 * which its period starts, both in minutes.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.structure;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerDifferSecondaryItemData;

import java.util.Objects;

public class AddOnBreakUIData extends RecyclerDifferSecondaryItemData {
    private final int durationMinutes;
    private final int periodStartMinutes;

    private AddOnBreakUIData(int id, int durationMinutes, int periodStartMinutes) {
        super(id);
        this.durationMinutes = durationMinutes;
        this.periodStartMinutes = periodStartMinutes;
    }

    /**
     * Every row built here gets id 0, so break rows differ only by their duration and start
     * minute, which are also the only values equals compares.
     */
    public static AddOnBreakUIData create(int durationMinutes, int periodStartMinutes) {
        return new AddOnBreakUIData(0, durationMinutes, periodStartMinutes);
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public int getPeriodStartMinutes() {
        return periodStartMinutes;
    }

    /**
     * Compares only the two minute values and ignores the id, consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddOnBreakUIData that = (AddOnBreakUIData) o;
        return durationMinutes == that.durationMinutes &&
                periodStartMinutes == that.periodStartMinutes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(durationMinutes, periodStartMinutes);
    }
}
