package com.melsaro.mobilepoker.ui.service.controlers;

import java.util.LinkedHashMap;

/**
 * Receives the player's notes and note colours, keyed by player id.
 */
public interface PreferencesCallback extends Callback {

    void onNotesUpdated(LinkedHashMap<Integer, String> notes, LinkedHashMap<Integer, String> colors);
}
