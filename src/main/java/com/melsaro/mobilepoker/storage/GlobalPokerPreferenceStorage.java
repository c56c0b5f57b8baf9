package com.melsaro.mobilepoker.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide choices that outlive a session, kept in SharedPreferences.
 */
public class GlobalPokerPreferenceStorage {

    private static final String PREFERENCES_NAME = "global_poker_preferences";
    private static final String CURRENCY = "currency";
    /**
     * No currency chosen yet: the first currency the server sends becomes the default.
     */
    private static final int NO_CURRENCY = -1;

    private final SharedPreferences preferences;

    public GlobalPokerPreferenceStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Id of the lobby currency last chosen, or NO_CURRENCY.
     */
    public int getCurrency() {
        return preferences.getInt(CURRENCY, NO_CURRENCY);
    }

    public void setCurrency(int currencyId) {
        preferences.edit().putInt(CURRENCY, currencyId).apply();
    }
}
