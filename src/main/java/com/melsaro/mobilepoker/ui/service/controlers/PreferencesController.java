/*
 * Passes the note and note-colour maps from each member preferences message on to the callbacks as
 * they arrive. It keeps no state of its own and takes no PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;

import java.util.LinkedHashMap;

/**
 * Sends the player's notes about other players whenever the member preferences arrive.
 */
public class PreferencesController extends DefaultController<PreferencesCallback> {

    @Override
    protected void handleMemberPreferences(MemberProfilePreferencesMessageData data) {
        LinkedHashMap<Integer, String> notes = data.getPlayerNotes();
        LinkedHashMap<Integer, String> colors = data.getPlayerColors();
        dispatchData(callback -> callback.onNotesUpdated(notes, colors));
    }
}
