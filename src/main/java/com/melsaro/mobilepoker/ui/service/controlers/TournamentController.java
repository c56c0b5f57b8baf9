package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

/**
 * Sends the sit &amp; go, tournament and spin &amp; go lists to the lobby pages, one table type per
 * call, whenever a list or an entry in it changes.
 */
public class TournamentController extends DefaultController<TournamentCallback> {
    private final PokerData pokerData;

    public TournamentController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> summaries) {
        // A batch holds one table type, judged by its first entry.
        if (!summaries.isEmpty()) {
            dispatchTournaments(TableType.getByValue(summaries.get(0).getType()));
        }
    }

    @Override
    protected void handleLiveLobbyTournament(LiveLobbyTournamentData data) {
        dispatchTournamentOf(data.getIdTournament());
    }

    @Override
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
        dispatchTournamentOf(tournamentSummaries.getId());
    }

    @Override
    protected void handleTournamentInformationData(TournamentInformationData data) {
        // Registration changes arrive here and change the row's register button.
        dispatchTournamentOf(data.getIdTournament());
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData data) {
        dispatchTournaments(data.getTableType());
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData data) {
        dispatchTournaments(data.getTableType());
    }

    @Override
    protected void handleTicketsResponse(List<Ticket> tickets) {
        // Tickets change the buy-in shown on every tournament type.
        dispatchTournaments(TableType.SIT_N_GO);
        dispatchTournaments(TableType.TOURNAMENT);
        dispatchTournaments(TableType.SPIN_N_GO);
    }

    private void dispatchTournamentOf(int tournamentId) {
        TournamentSummaries tournament = pokerData.getAnyTournamentSummaries(tournamentId);
        if (tournament != null) {
            dispatchTournaments(TableType.getByValue(tournament.getType()));
        }
    }

    /**
     * Only the three tournament types have a tournament list; any other type sends nothing.
     */
    private void dispatchTournaments(TableType tableType) {
        if (tableType != TableType.SIT_N_GO && tableType != TableType.TOURNAMENT && tableType != TableType.SPIN_N_GO) {
            return;
        }
        List<TournamentSummaries> tournaments = pokerData.getTableSummariesDataList(tableType);
        CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        List<Ticket> tickets = pokerData.getTickets();
        dispatchData(callback -> callback.updateTables(tournaments, tableType, defaultCurrency, tickets));
    }
}
