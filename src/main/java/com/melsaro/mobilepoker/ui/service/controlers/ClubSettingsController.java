/*
 * Turns settings, whether just received or already stored, into a club bundle plus the HTTP server
 * address, and sends both to the registered club-settings callbacks on the main thread. New
 * SETTINGS use the incoming data, while a club join or leave reuses the settings kept in
 * PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Bundle;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserIsInClubData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.joinclub.ClubController;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Sends the club values of new settings, and of a club join or leave, to the lobby.
 */
public class ClubSettingsController extends DefaultController<ClubSettingsCallback> {
    private final PokerData pokerData;

    public ClubSettingsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSettings(SettingsData data) {
        dispatchClubSettings(data);
    }

    @Override
    protected void handleUserInClub(LocalUserIsInClubData data) {
        // The local join or leave request carries no settings, so the stored ones are sent again;
        // if none are stored yet, nothing is sent.
        dispatchClubSettings(pokerData.getSettings());
    }

    private void dispatchClubSettings(SettingsData settings) {
        if (settings == null) {
            return;
        }
        Bundle clubBundle = ClubController.createClubBundleFromSettings(settings);
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        dispatchData(callback -> callback.onClubSettingsChanged(clubBundle, serverHttp));
    }
}
