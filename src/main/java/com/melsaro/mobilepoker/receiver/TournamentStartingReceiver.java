/*
 * Handles the tournament-start broadcast scheduled by PokerAlarmManager. It checks that the
 * broadcast carries a tournament name and id, then asks the NotificationController instance to
 * show the notification. Missing extras, or a controller that hasn't been created yet, raise an
 * exception that is recorded to Crashlytics instead of escaping the receiver.
 */
package com.melsaro.mobilepoker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.notification.NotificationController;

public class TournamentStartingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            if (context == null || intent == null) {
                return;
            }
            if (NotificationController.PokerAlarmManager.TOURNAMENT_STARTING_ACTION.equals(intent.getAction())) {
                if (intent.getStringExtra(NotificationController.TOURNAMENT_NAME) == null) {
                    throw new IllegalStateException("Please provide tournament name!");
                }
                // -1 marks the id as missing, so a real tournament id of -1 is also rejected.
                if (intent.getIntExtra(NotificationController.TOURNAMENT_ID, -1) == -1) {
                    throw new IllegalStateException("Please provide tournament id!");
                }
                String tournamentName = intent.getStringExtra(NotificationController.TOURNAMENT_NAME);
                int tournamentId = intent.getIntExtra(NotificationController.TOURNAMENT_ID, -1);
                NotificationController.getInstance().createTournamentStartingNotification(tournamentName, tournamentId);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
