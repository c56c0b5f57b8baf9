/*
 * Turns the server's blind levels into immutable recycler rows, giving each row its position in
 * the list as its id.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.structure;

import com.melsaro.mobilepoker.communication.server.messages.data.BlindData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BlindUIData extends RecyclerData {
    private final int period;
    private final long blind;
    private final long ante;
    private final int periodStartMinutes;

    private BlindUIData(int id, int period, long blind, long ante, int periodStartMinutes) {
        super(id);
        this.period = period;
        this.blind = blind;
        this.ante = ante;
        this.periodStartMinutes = periodStartMinutes;
    }

    /**
     * Ids follow list order, starting at 0: three levels get ids 0, 1 and 2, which the structure
     * tab shows as 1, 2 and 3. A null list gives null, and an empty list gives an empty list.
     */
    public static List<BlindUIData> create(List<BlindData> blindList) {
        if (blindList == null)
            return null;

        List<BlindUIData> blindUIDataList = new ArrayList<>();
        int id = 0;
        for (BlindData blindData : blindList) {
            blindUIDataList.add(new BlindUIData(id, blindData.getPeriod(), blindData.getBlind(), blindData.getAnte(), blindData.getPeriodStartMinutes()));
            id++;
        }
        return blindUIDataList;
    }

    public int getPeriod() {
        return period;
    }

    public long getBlind() {
        return blind;
    }

    public long getAnte() {
        return ante;
    }

    public int getPeriodStartMinutes() {
        return periodStartMinutes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The position id is left out, so two levels with the same period, blind, ante and start
        // minute compare equal wherever they sit in the list.
        BlindUIData that = (BlindUIData) o;
        return period == that.period &&
                blind == that.blind &&
                ante == that.ante &&
                periodStartMinutes == that.periodStartMinutes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(period, blind, ante, periodStartMinutes);
    }
}
