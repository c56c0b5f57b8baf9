/*
 * Forwards blind level lists from the server to listeners, adding the tournament's addonBreakOn
 * value from its stored summaries and the add-on break duration from settings.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.BlindInformationData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class BlindInformationController extends DefaultController<BlindCallback> {
    private final PokerData pokerData;

    public BlindInformationController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleBlindInformation(BlindInformationData blindInformationData) {
        // The summaries looked up by tournament id are dereferenced directly, so they must already
        // be in PokerData when blind information arrives.
        dispatchData(callback -> callback.blindInformation(
                blindInformationData.getBlinds(),
                pokerData.getAnyTournamentSummaries(blindInformationData.getIdTournament()).getAddonBreakOn(),
                pokerData.getSettings().getAddOnBreakDuration()));
    }
}
