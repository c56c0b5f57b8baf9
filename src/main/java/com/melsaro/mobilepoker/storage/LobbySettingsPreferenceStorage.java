package com.melsaro.mobilepoker.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lobby settings of the user, kept in SharedPreferences: whether tournament rebuys, double rebuys
 * and add-ons are taken automatically when the server offers them. All are off by default.
 */
public class LobbySettingsPreferenceStorage {

    private static final String PREFERENCES_NAME = "lobby_settings_preferences";
    private static final String AUTO_REBUY_TOURNAMENT = "auto_rebuy_tournament";
    private static final String AUTO_DOUBLE_REBUY_TOURNAMENT = "auto_double_rebuy_tournament";
    private static final String AUTO_ADD_ON_TOURNAMENT = "auto_add_on_tournament";

    private final SharedPreferences preferences;

    public LobbySettingsPreferenceStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean getAutoReBuyTournament() {
        return preferences.getBoolean(AUTO_REBUY_TOURNAMENT, false);
    }

    public boolean getAutoDoubleReBuyTournament() {
        return preferences.getBoolean(AUTO_DOUBLE_REBUY_TOURNAMENT, false);
    }

    public boolean getAutoAddOnTournament() {
        return preferences.getBoolean(AUTO_ADD_ON_TOURNAMENT, false);
    }
}
