/*
 * Turns a tournament details table row into a LOCAL_OPEN_TOURNAMENT_TABLE request by wrapping it
 * in LocalOpenTournamentTableData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTournamentTableData;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables.TournamentDetailsTableData;

public class LocalOpenTournamentTableRequest extends LocalMessageRequest {

    private LocalOpenTournamentTableRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }

    /**
     * The only factory, as the constructor is private; tableData goes straight to the
     * LocalOpenTournamentTableData constructor, and this method does not check it for null.
     */
    public static LocalMessageRequest create(TournamentDetailsTableData tableData) {
        return new LocalOpenTournamentTableRequest(LocalRequestType.LOCAL_OPEN_TOURNAMENT_TABLE, new LocalOpenTournamentTableData(tableData));
    }
}
