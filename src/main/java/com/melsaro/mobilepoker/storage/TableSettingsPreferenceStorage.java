package com.melsaro.mobilepoker.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Table settings of the user, kept in SharedPreferences. Volumes are percentages from 0 to 100.
 */
public class TableSettingsPreferenceStorage {

    private static final String PREFERENCES_NAME = "table_settings_preferences";
    private static final String SOUNDS_VOLUME = "sounds_volume";
    private static final String BACKGROUND_MUSIC_VOLUME = "background_music_volume";
    private static final String MUTE = "mute";
    private static final String SHOW_EMPTY_SEATS = "show_empty_seats";
    private static final String ALL_IN_CONFIRMATION = "all_in_confirmation";
    private static final String LEAVE_TABLE_CONFIRMATION = "leave_table_confirmation";
    private static final String BB_RING = "bb_ring";
    private static final String BB_TOURNAMENT = "bb_tournament";

    private static final int DEFAULT_SOUNDS_VOLUME = 100;
    private static final int DEFAULT_BACKGROUND_MUSIC_VOLUME = 50;

    private final SharedPreferences preferences;

    public TableSettingsPreferenceStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public int getSoundsVolume() {
        return preferences.getInt(SOUNDS_VOLUME, DEFAULT_SOUNDS_VOLUME);
    }

    public void putSoundsVolume(int volume) {
        preferences.edit().putInt(SOUNDS_VOLUME, volume).apply();
    }

    public int getBackgroundMusicVolume() {
        return preferences.getInt(BACKGROUND_MUSIC_VOLUME, DEFAULT_BACKGROUND_MUSIC_VOLUME);
    }

    public void putBackgroundMusicVolume(int volume) {
        preferences.edit().putInt(BACKGROUND_MUSIC_VOLUME, volume).apply();
    }

    /**
     * True when every sound of the app is muted.
     */
    public boolean getMuteStatus() {
        return preferences.getBoolean(MUTE, false);
    }

    public void putMuteStatus(boolean mute) {
        preferences.edit().putBoolean(MUTE, mute).apply();
    }

    /**
     * True (the default) when free seats are drawn at the table.
     */
    public boolean getShowEmptySeatStatus() {
        return preferences.getBoolean(SHOW_EMPTY_SEATS, true);
    }

    public void putShowEmptySeatStatus(boolean show) {
        preferences.edit().putBoolean(SHOW_EMPTY_SEATS, show).apply();
    }

    /**
     * True when an all-in must be confirmed, which also holds back an automatic all-in pre-action.
     */
    public boolean getAllInConfirmation() {
        return preferences.getBoolean(ALL_IN_CONFIRMATION, false);
    }

    public void putAllInConfirmation(boolean confirm) {
        preferences.edit().putBoolean(ALL_IN_CONFIRMATION, confirm).apply();
    }

    public void putLeaveTableConfirmation(boolean confirm) {
        preferences.edit().putBoolean(LEAVE_TABLE_CONFIRMATION, confirm).apply();
    }

    /**
     * True when ring game amounts are shown in big blinds.
     */
    public boolean getBBsRingStatus() {
        return preferences.getBoolean(BB_RING, false);
    }

    /**
     * True when tournament amounts are shown in big blinds.
     */
    public boolean getBBsTournamentStatus() {
        return preferences.getBoolean(BB_TOURNAMENT, false);
    }
}
