/*
 * Immutable wrapper around one TournamentDetailsTableData, the row picked on the details screen.
 * It keeps the reference it was given rather than a copy, so the getter returns that same object.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables.TournamentDetailsTableData;

import java.io.Serializable;

/**
 * A table of a tournament picked on the tournament details screen, to be watched.
 */
public class LocalOpenTournamentTableData extends BaseObject implements Serializable {

    private final TournamentDetailsTableData tournamentDetailsTableData;

    public LocalOpenTournamentTableData(TournamentDetailsTableData tournamentDetailsTableData) {
        this.tournamentDetailsTableData = tournamentDetailsTableData;
    }

    public TournamentDetailsTableData getTournamentDetailsTableData() {
        return tournamentDetailsTableData;
    }
}
