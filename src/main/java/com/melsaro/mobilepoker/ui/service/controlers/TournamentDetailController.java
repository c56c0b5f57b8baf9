/*
 * Rebuilds the tournament details data whenever tournament information, an opened tournament, a
 * live lobby update or a summary update arrives. All four handlers take only the tournament id
 * from their message and call dispatchTournament. It looks the tournament up in the stored
 * summaries, gathers the member id, the tournament's currency and the break and number-shortening
 * settings, and passes them together to the callbacks.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Refreshes the tournament details screen when the viewed tournament's information or lobby state
 * changes.
 */
public class TournamentDetailController extends DefaultController<TournamentDetailsCallback> {
    private final PokerData pokerData;

    public TournamentDetailController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTournamentInformationData(TournamentInformationData data) {
        dispatchTournament(data.getIdTournament());
    }

    @Override
    protected void handleTournamentOpen(TournamentSummaries tournamentSummaries) {
        dispatchTournament(tournamentSummaries.getId());
    }

    @Override
    protected void handleLiveLobbyTournament(LiveLobbyTournamentData data) {
        dispatchTournament(data.getIdTournament());
    }

    @Override
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
        dispatchTournament(tournamentSummaries.getId());
    }

    /**
     * Reads the stored summaries, which PokerDataController has merged the update into.
     */
    private void dispatchTournament(int tournamentId) {
        TournamentSummaries tournament = pokerData.getAnyTournamentSummaries(tournamentId);
        // An id that PokerData holds no summaries for sends nothing.
        if (tournament == null) {
            return;
        }
        // Every value is read when an event arrives, so a change in settings alone does not resend
        // the details.
        int memberId = pokerData.getMemberProfile().getId();
        // The currency is resolved from the tournament's own currency id, not from the player's
        // default currency.
        CurrencyData currency = pokerData.getCurrencyForId(tournament.getCurrency());
        int breakMinutes = pokerData.getSettings().getTournamentBreakMinutes();
        boolean shortenNumbers = pokerData.getSettings().shouldShortenNumbers();
        dispatchData(callback -> callback.tournamentInfo(tournament, memberId, currency, breakMinutes, shortenNumbers));
    }
}
