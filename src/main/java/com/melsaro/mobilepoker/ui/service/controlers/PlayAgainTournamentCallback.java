/*
 * Receives the play-again offer and its registration outcome from PlayAgainTournamentController.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.table.data.TableType;

public interface PlayAgainTournamentCallback extends Callback {
    void onPlayAgainTournament(int tableId, String entryFee, long tournamentTemplateId, String cash);

    void onPlayAgainSuccessfullyRegistered(TableType tableType, int tournamentId);

    void onPlayAgainRegistrationFailed();
}
