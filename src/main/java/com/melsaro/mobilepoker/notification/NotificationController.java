/*
 * Builds and posts the app's notifications and schedules tournament-start alarms, all through one
 * process-wide instance that createInstance sets and getInstance returns. getInstance returns null
 * until createInstance has run. The constructor initialises ChannelManager, and every builder asks
 * it for its channel id. For tournaments, scheduleTournamentNotification has the nested
 * PokerAlarmManager register a broadcast to TournamentStartingReceiver one minute before the
 * start. That receiver then calls back into createTournamentStartingNotification through
 * getInstance, so createInstance must already have run in that process.
 */
package com.melsaro.mobilepoker.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.receiver.TournamentStartingReceiver;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.util.DateUtil;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.Date;

/**
 * Helper to control foreground, table and tournament notifications.
 * It must be created with createInstance before getInstance is used.
 * When everything is set up user can call createPlayerTurnChangeNotification
 * when table is not in scope to inform player that his turn is next.
 */
public class NotificationController {

    /**
     * Extra keys that createPlayerTurnChangeNotification puts on the lobby intent to carry the
     * table id and type.
     */
    public static final String NOTIFICATION_TABLE_ID = "notification_table_id";
    public static final String NOTIFICATION_TABLE_TYPE = "notification_table_type";
    /**
     * Request codes for the two PendingIntents built in getForegroundNotification: one opens the
     * launcher and one sends the kill action to the service.
     */
    public static final int FOREGROUND_NOTIFICATION_ID = 9002;
    public static final int KILL_ME_NOTIFICATION_ID = 9003;
    /**
     * Holds the single instance. Each call to createInstance replaces it.
     */
    private static NotificationController notificationController;
    private final Context appContext;

    private static final int PLAYER_TURN_CHANGE_NOTIFICATION_ID = 9001;
    /**
     * Base notification id for tournament starts. The posted id is this value plus the tournament
     * id, so each tournament has its own slot, and a repeat for the same tournament replaces its
     * earlier notification.
     */
    public static final int TOURNAMENT_STARTING_NOTIFICATION_ID = 9999;

    // Used to create tournament starting notification
    public static final String TOURNAMENT_ID = "tournament_id";
    /**
     * Extra keys that PokerAlarmManager puts on the alarm broadcast and that
     * TournamentStartingReceiver reads back.
     */
    public static final String TOURNAMENT_NAME = "tournament_name";

    /**
     * Replaces any earlier instance. The constructor also runs ChannelManager.applicationInit with
     * this context.
     */
    public static void createInstance(Context context) {
        notificationController = new NotificationController(context);

    }

    /**
     * Null until createInstance has been called.
     */
    public static NotificationController getInstance() {
        return notificationController;
    }

    private NotificationController(Context context) {
        appContext = context;
        ChannelManager.getInstance().applicationInit(context);
    }

    /**
     * Looked up from the stored context on each call instead of being cached.
     */
    private NotificationManager getNotificationManager() {
        return (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Passes the stored context on to ChannelManager.languageChanged.
     */
    public void handleLanguageChange() {
        ChannelManager.getInstance().languageChanged(appContext);
    }

    // Clears tournament starting alarm
    public void cancelScheduledTournamentNotification(int id, String tournamentName) {
        // A new PokerAlarmManager is built for each call. It holds only the context and the
        // AlarmManager, so nothing is lost between calls.
        new PokerAlarmManager(appContext).cancelAlarm(id, tournamentName);
    }

    /**
     * Creates tournament starting alarm which will be invoked if user wants it.
     * @param id tournament ID.
     * @param tournamentName Name of tournament.
     * @param notificationTime Time when tournament is about to start.
     */
    public void scheduleTournamentNotification(int id, String tournamentName, Date notificationTime) {
        // This may schedule nothing; see the early returns in PokerAlarmManager.scheduleAlarm.
        new PokerAlarmManager(appContext).scheduleAlarm(id, tournamentName, notificationTime);
    }

    /**
     * Creates system notification on turn change.
     * @param tableId ID of table.
     * @param tableType Type of table.
     * @param currentPlayer Player that is next in move.
     */
    public void createPlayerTurnChangeNotification(int tableId, int tableType, String currentPlayer) {
        String notificationChannelId = ChannelManager.getInstance().getChannelIdForPlayerTurnNotification();
        // The request code is fixed and getFlags includes FLAG_UPDATE_CURRENT, so a later turn
        // notification overwrites the table id and type extras on the shared PendingIntent. Only
        // the latest table is delivered.
        Intent intent = PokerActivityCreator.getIntent(appContext, LobbyActivity.class);
        intent.putExtra(NOTIFICATION_TABLE_ID, tableId);
        intent.putExtra(NOTIFICATION_TABLE_TYPE, tableType);
        PendingIntent intentToOpenLobby = PendingIntent.getActivity(appContext,
                PLAYER_TURN_CHANGE_NOTIFICATION_ID, intent, getFlags());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, notificationChannelId)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(intentToOpenLobby)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("Kingpkr")
                .setContentText(appContext.getResources().getString(R.string.player_turn_notification_text, currentPlayer));
        // Every turn notification uses the same id, so each new one replaces the one already
        // shown.
        getNotificationManager().notify(PLAYER_TURN_CHANGE_NOTIFICATION_ID, builder.build());
    }

    /**
     * Creates notification that informs user that his wanted tournament starts soon.
     * @param tournamentName Tournament name.
     * @param tournamentId ID of tournament.
     */
    public void createTournamentStartingNotification(String tournamentName, int tournamentId) {
        String notificationChannelId = ChannelManager.getInstance().getChannelIdForTournamentStartingNotification();
        Intent intent = PokerActivityCreator.getIntent(appContext, LobbyActivity.class);
        // All tournaments share this request code. The lobby intent here carries no extras, so
        // every tournament notification opens the lobby the same way.
        PendingIntent intentToOpenLobby = PendingIntent.getActivity(appContext,
                TOURNAMENT_STARTING_NOTIFICATION_ID, intent, getFlags());
        String notificationText = appContext.getResources().getString(R.string.tournament_starting_notification_text, tournamentName);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, notificationChannelId)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(intentToOpenLobby)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("Kingpkr")
                .setContentText(notificationText);
        // Example: tournament id 17 is posted with id 9999 + 17 = 10016.
        getNotificationManager().notify(TOURNAMENT_STARTING_NOTIFICATION_ID + tournamentId, builder.build());
    }

    public void clearAllNotifications() {
        // Cancels every notification this app has posted through the NotificationManager.
        getNotificationManager().cancelAll();
    }

    /**
     * Builds the ongoing foreground notification but doesn't post it; the caller decides how to
     * show it. Tapping the notification opens LauncherActivity. Its action sends
     * LOCAL_KILL_APP_NOTIFICATION to FlavorGameService through a service PendingIntent.
     */
    public Notification getForegroundNotification() {
        String notificationChannelId = ChannelManager.getInstance().getChannelIdForForegroundNotification();
        final Resources resources = appContext.getResources();
        Intent intent = new Intent(appContext, LauncherActivity.class);
        Intent killApp = new Intent(appContext, FlavorGameService.class);
        killApp.setAction(FlavorGameService.LOCAL_KILL_APP_NOTIFICATION);
        PendingIntent intentToOpenLobby = PendingIntent.getActivity(appContext, FOREGROUND_NOTIFICATION_ID, intent, getFlags());
        PendingIntent killAppService = PendingIntent.getService(appContext,
                KILL_ME_NOTIFICATION_ID, killApp, getFlags());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, notificationChannelId);
        builder.setOngoing(true)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentIntent(intentToOpenLobby)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle("Kingpkr")
                .setContentText(resources.getString(R.string.foreground_notification_text, "Kingpkr"))
                .addAction(0, resources.getString(R.string.foreground_notification_action_kill), killAppService);
        return builder.build();
    }

    /**
     * From Android 12 (API S) a PendingIntent must declare its mutability, so FLAG_MUTABLE is
     * added there. FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the new
     * intent's extras.
     */
    private int getFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Handles alarms created for tournaments that player wants.
     * It is used both for cancelling alarm and creating it.
     */
    public static class PokerAlarmManager {
        /**
         * The alarm fires this long before the tournament's start time.
         */
        private static final long MINUTE_IN_MILLIS = 60 * 1000;
        // Used for broadcast intent
        public static final String TOURNAMENT_STARTING_ACTION = "com.melsaro.kingpkr:TournamentStarting";
        /**
         * Both scheduleAlarm and cancelAlarm build the broadcast intent the same way, so the
         * PendingIntent they get matches. Intent matching ignores extras, so the action, the
         * receiver class and the request code (the tournament id) decide the match.
         */
        private static final String TAG = PokerAlarmManager.class.getSimpleName();
        private final AlarmManager alarmManager;
        private final Context context;

        /**
         * Creates PokerAlarmManager which has been linked to AlarmManager system service.
         * @param context System application context.
         */
        public PokerAlarmManager(Context context) {
            this.context = context;
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        /**
         * Checks is android platform allows starting alarms.
         * @return <code>true</code> if can schedule alarm or <code>false</code>.
         */
        public boolean isAllowedScheduling() {
            // Below API S no exact-alarm check is made. From S, canScheduleExactAlarms reports
            // whether the exact-alarm permission is granted.
            boolean isAllowedScheduling = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                    || alarmManager.canScheduleExactAlarms();
            PokerLog.d(TAG, "isAllowedScheduling: " + isAllowedScheduling);
            return isAllowedScheduling;
        }

        private Intent getTournamentStartingIntent(int tournamentId, String tournamentName) {
            Intent tournamentStartingIntent = new Intent(context, TournamentStartingReceiver.class);
            tournamentStartingIntent.setAction(TOURNAMENT_STARTING_ACTION);
            tournamentStartingIntent.putExtra(NotificationController.TOURNAMENT_ID, tournamentId);
            tournamentStartingIntent.putExtra(NotificationController.TOURNAMENT_NAME, tournamentName);
            return tournamentStartingIntent;
        }

        private PendingIntent getTournamentStartingPendingIntent(Intent intent, int pendingIntentId) {
            // No FLAG_UPDATE_CURRENT is set here, so if a matching PendingIntent already exists it
            // keeps the extras it was created with. The tournament id is the request code, giving
            // each tournament its own alarm.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            return PendingIntent.getBroadcast(context, pendingIntentId, intent, flags);
        }

        public void cancelAlarm(int id, String tournamentName) {
            // Rebuilds the PendingIntent with the same id and action as scheduleAlarm. The
            // PendingIntent itself and the alarm registered with AlarmManager are both cancelled.
            PendingIntent pendingIntent = getTournamentStartingPendingIntent(getTournamentStartingIntent(id, tournamentName), id);
            if (pendingIntent != null) {
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);
                PokerLog.i(TAG, "Alarm canceled.");
            }
        }

        public void scheduleAlarm(int id, String tournamentName, Date notificationTime) {
            // Returns silently when exact alarms aren't permitted or no time was given.
            if (!isAllowedScheduling() || notificationTime == null) {
                return;
            }
            // Example: a start of 20:00:00 gives an alarm at 19:59:00. If the current time is
            // already past 19:59:00, nothing is scheduled.
            long notificationMillis = notificationTime.getTime() - MINUTE_IN_MILLIS;
            long currentTime = System.currentTimeMillis();
            if ((currentTime) > notificationMillis) {
                return;
            }
            PokerLog.i(TAG, "Scheduling alarm at: " + DateUtil.millisToDateTime(notificationMillis));
            PendingIntent pendingIntent = getTournamentStartingPendingIntent(getTournamentStartingIntent(id, tournamentName), id);
            // The same broadcast PendingIntent serves as the AlarmClockInfo show intent and as the
            // operation fired at notificationMillis. Scheduling again with a matching
            // PendingIntent replaces the earlier alarm.
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(notificationMillis, pendingIntent), pendingIntent);
        }
    }

}
