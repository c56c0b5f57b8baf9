package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;

/**
 * Asks the lobby to show the tournament registration popup after login.
 */
public interface TournamentRegistrationPopupCallback extends Callback {

    void showTournamentRegistrationPopup(SettingsData settings);
}
