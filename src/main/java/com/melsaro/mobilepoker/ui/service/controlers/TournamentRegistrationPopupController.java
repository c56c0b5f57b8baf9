package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;

import java.util.List;

/**
 * Shows the tournament popup of the settings once the tournament it promotes is known, after the
 * lobby fetched the tournament lists for it.
 */
public class TournamentRegistrationPopupController extends DefaultController<TournamentRegistrationPopupCallback> {
    private final PokerData pokerData;

    public TournamentRegistrationPopupController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> summaries) {
        SettingsData settings = pokerData.getSettings();
        // Shown once: the flag is cleared when the popup goes out, as the lobby does for its own
        // popup.
        if (settings == null || !settings.isShowPopup() || settings.getPopupIdTournament() == 0
                || System.currentTimeMillis() >= settings.getPopupExpirationDate() * 1000L) {
            return;
        }
        if (pokerData.getAnyTournamentSummaries(settings.getPopupIdTournament()) != null) {
            settings.setShowPopup(false);
            dispatchData(callback -> callback.showTournamentRegistrationPopup(settings));
        }
    }
}
