package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * Receives the current state of a tournament for its details screen and tabs.
 */
public interface TournamentDetailsCallback extends Callback {

    /**
     * @param playerId   the member's id
     * @param currency   the tournament's currency
     * @param breakTime  the minutes of the hourly tournament break
     */
    void tournamentInfo(TournamentSummaries tournamentSummaries, int playerId, CurrencyData currency, int breakTime, boolean shortenNumbers);
}
