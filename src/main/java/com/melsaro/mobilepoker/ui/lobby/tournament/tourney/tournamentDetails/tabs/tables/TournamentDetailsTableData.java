/*
 * Holds one table of a running tournament for the tables tab: its players, its lowest and highest
 * stack values, and whether its rows are expanded. Callers set tableId and the stacks, and add
 * players one by one after construction. The id the list sees is the table id, not the tournament
 * id passed to the parent. Equality takes in the expanded flag, so expanding or collapsing a table
 * makes it differ from its earlier copy.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One table of a running tournament: its players with their lowest and highest stacks, and
 * whether its player rows are expanded in the list. Its id is the table id.
 */
public class TournamentDetailsTableData extends RecyclerData {

    private final TournamentSummaries tournamentSummaries;
    /**
     * Filled only through addPlayer. The list returned by getPlayersList is this same list.
     */
    private final List<TournamentInformationData.Player> playersList = new ArrayList<>();
    private int tableId;
    private int low;
    private int high;
    private boolean expanded;

    public TournamentDetailsTableData(TournamentSummaries tournamentSummaries) {
        // The parent receives the tournament id, but getId and getIntId are overridden to return
        // tableId, which is 0 until setTableId runs.
        super(tournamentSummaries.getId());
        this.tournamentSummaries = tournamentSummaries;
    }

    @Override
    public long getId() {
        return tableId;
    }

    @Override
    public int getIntId() {
        return tableId;
    }

    public TournamentSummaries getTournamentSummaries() {
        return tournamentSummaries;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void addPlayer(TournamentInformationData.Player player) {
        playersList.add(player);
    }

    public List<TournamentInformationData.Player> getPlayersList() {
        return playersList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The flag is part of equals and hashCode, so a toggled table no longer equals its earlier
     * copy.
     */
    public void expand() {
        expanded = true;
    }

    public void collapse() {
        expanded = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TournamentDetailsTableData that = (TournamentDetailsTableData) o;
        // Compares the player count and not the players themselves, and leaves out
        // tournamentSummaries. Two tables with the same id, stacks, state and number of players
        // are therefore equal even if different players sit at them.
        return tableId == that.tableId &&
                low == that.low &&
                high == that.high &&
                expanded == that.expanded &&
                playersList.size() == that.playersList.size();
    }

    @Override
    public int hashCode() {
        return Objects.hash(tableId, low, high, expanded, playersList.size());
    }
}
