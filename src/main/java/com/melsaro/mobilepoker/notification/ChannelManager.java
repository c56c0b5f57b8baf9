package com.melsaro.mobilepoker.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.melsaro.mobilepoker.R;

/**
 * Owns the notification channels (Android 8 and newer): the service's foreground notice, the
 * player's turn and tournament reminders. Channel names follow the app language.
 */
class ChannelManager {

    private static final String FOREGROUND_CHANNEL_ID = "poker_foreground";
    private static final String PLAYER_TURN_CHANNEL_ID = "poker_player_turn";
    private static final String TOURNAMENT_STARTING_CHANNEL_ID = "poker_tournament_starting";

    private static final ChannelManager instance = new ChannelManager();

    private ChannelManager() {
    }

    static ChannelManager getInstance() {
        return instance;
    }

    /**
     * Creates the channels; run before the first notification is posted.
     */
    void applicationInit(Context context) {
        createChannels(context);
    }

    /**
     * Renames the channels in the current language. Creating an existing channel again only
     * updates its name and description.
     */
    void languageChanged(Context context) {
        createChannels(context);
    }

    String getChannelIdForForegroundNotification() {
        return FOREGROUND_CHANNEL_ID;
    }

    String getChannelIdForPlayerTurnNotification() {
        return PLAYER_TURN_CHANNEL_ID;
    }

    String getChannelIdForTournamentStartingNotification() {
        return TOURNAMENT_STARTING_CHANNEL_ID;
    }

    private void createChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // The service notice is always there, so it stays silent.
        notificationManager.createNotificationChannel(createChannel(context, FOREGROUND_CHANNEL_ID,
                R.string.notification_channel_foreground, R.string.notification_channel_foreground_description,
                NotificationManager.IMPORTANCE_LOW));
        notificationManager.createNotificationChannel(createChannel(context, PLAYER_TURN_CHANNEL_ID,
                R.string.notification_channel_player_turn, R.string.notification_channel_player_turn_description,
                NotificationManager.IMPORTANCE_HIGH));
        notificationManager.createNotificationChannel(createChannel(context, TOURNAMENT_STARTING_CHANNEL_ID,
                R.string.notification_channel_tournament_starting, R.string.notification_channel_tournament_starting_description,
                NotificationManager.IMPORTANCE_HIGH));
    }

    private NotificationChannel createChannel(Context context, String id, int name, int description, int importance) {
        NotificationChannel channel = new NotificationChannel(id, context.getString(name), importance);
        channel.setDescription(context.getString(description));
        return channel;
    }
}
