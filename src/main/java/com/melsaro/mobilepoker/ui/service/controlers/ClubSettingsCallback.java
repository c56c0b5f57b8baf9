package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Bundle;

/**
 * Told when the player's club membership or the club settings change. The bundle carries the club
 * values the lobby shows.
 */
public interface ClubSettingsCallback extends Callback {

    void onClubSettingsChanged(Bundle clubBundle, String serverHttp);
}
