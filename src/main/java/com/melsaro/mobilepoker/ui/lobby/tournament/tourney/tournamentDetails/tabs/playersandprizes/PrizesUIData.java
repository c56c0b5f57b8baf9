/*
 * Wraps each server prize entry for one finishing position as a row for the prizes list. It keeps
 * the four prize kinds (chips, tickets, external points, external tickets), any of which may be
 * null. The list's row id comes from the prize position, which is handed to RecyclerData. Equality
 * and hash cover only the four prize kinds, so two rows with the same prizes compare equal
 * whatever their position.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes;

import com.melsaro.mobilepoker.communication.server.messages.data.PrizesChipsData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesExternalPointsData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesExternalTicketsData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesTicketsData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PrizesUIData extends RecyclerData {

    private final PrizesChipsData chips;
    private final PrizesTicketsData tickets;
    private final PrizesExternalPointsData externalPoints;
    private final PrizesExternalTicketsData externalTickets;

    /**
     * Passes the prize position to RecyclerData and copies the four prize references as they are,
     * nulls included.
     */
    protected PrizesUIData(PrizesData prizesData) {
        super(prizesData.getPosition());
        this.chips = prizesData.getChips();
        this.tickets = prizesData.getTickets();
        this.externalPoints = prizesData.getExternalPoints();
        this.externalTickets = prizesData.getExternalTickets();
    }

    /**
     * Returns null for a null input, and an empty list for an empty input. Otherwise it builds one
     * row per entry, in the same order.
     */
    public static List<PrizesUIData> create(List<PrizesData> prizesDataList) {
        if(prizesDataList == null) {
            return null;
        }

        List<PrizesUIData> prizesUIDataList = new ArrayList<>();
        for(PrizesData prizesData : prizesDataList) {
            prizesUIDataList.add(new PrizesUIData(prizesData));
        }
        return prizesUIDataList;
    }

    public PrizesChipsData getChips() {
        return chips;
    }

    public PrizesTicketsData getTickets() {
        return tickets;
    }

    public PrizesExternalPointsData getExternalPoints() {
        return externalPoints;
    }

    public PrizesExternalTicketsData getExternalTickets() {
        return externalTickets;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PrizesUIData that = (PrizesUIData) object;
        // True only when all four prize parts match under Objects.equals, where two nulls count as
        // equal.
        return !(!Objects.equals(this.chips, that.chips) ||
                !Objects.equals(this.tickets, that.tickets) ||
                !Objects.equals(this.externalPoints, that.externalPoints) ||
                !Objects.equals(this.externalTickets, that.externalTickets));
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the two consistent.
        return Objects.hash(chips, tickets, externalPoints, externalTickets);
    }

}
