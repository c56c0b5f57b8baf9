/*
 * Callback through which lobby data for tournament tables is pushed to a screen.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public interface TournamentCallback extends Callback {
    /**
     * Each list arrives tagged with its table type, so a receiver can drop lists meant for other
     * types, as TournamentFragment does.
     */
    void updateTables(List<TournamentSummaries> tournamentSummaries, TableType tableType, CurrencyData currencyData, List<Ticket> tickets);
}
