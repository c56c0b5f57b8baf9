/*
 * Drives the play-again flow after a sit-and-go. An offer from the server becomes a prompt with a
 * formatted entry fee and cash balance, and the registration response becomes success or failure.
 * Both paths need an active table, and the offer must also match the active table and the member's
 * own player id.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainRegistrationResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayAgainTournament;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.TournamentUtil;

public class PlayAgainTournamentController extends DefaultController<PlayAgainTournamentCallback> {
    private final PokerData pokerData;

    public PlayAgainTournamentController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRegistrationToNextSngTournament(PlayAgainTournament playAgainTournament) {
        TableData activeTable = pokerData.getActiveTable();

        if (activeTable != null
                && activeTable.getTableInformation().getId() == playAgainTournament.getTableId()
                && pokerData.getMemberProfile().getId() == playAgainTournament.getPlayerId()) {
            // Looks up the offered tournament's summary to get its currency and house fee
            // percentage; the member's balance in that currency is formatted for display as the
            // cash value.
            TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries(playAgainTournament.getTournamentId());
            CurrencyData currencyData = pokerData.getCurrencyForId(tournamentSummaries.getCurrency());
            String cashValue = currencyData.getUserFriendlyValue(pokerData.getCashCurrencyBalance(currencyData.getId()).getValue());
            // The entry fee is cast to int before formatting, and the summary's house fee
            // percentage goes into the buy-in title.
            String entryFee = TournamentUtil.getBuyInTitle(currencyData, (int) playAgainTournament.getEntryFee(), tournamentSummaries.getHouseFeePercentage());
            dispatchData(callback -> callback.onPlayAgainTournament(playAgainTournament.getTableId(),
                    entryFee, playAgainTournament.getTemplateId(), cashValue));
        }
    }

    @Override
    protected void handleRegistrationToNextTournamentResponse(PlayAgainRegistrationResponseData registrationResponseData) {
        TableData activeTable = pokerData.getActiveTable();

        if (activeTable == null) {
            return;
        }

        // The server marks a failed registration with tournament id -1; any other id is passed on
        // with the table type as a success.
        if (registrationResponseData.getTournamentId() == -1) {
            dispatchData(callback -> callback.onPlayAgainRegistrationFailed());
        } else {
            dispatchData(callback -> callback.onPlayAgainSuccessfullyRegistered(registrationResponseData.getTableType(), registrationResponseData.getTournamentId()));
        }
    }
}
