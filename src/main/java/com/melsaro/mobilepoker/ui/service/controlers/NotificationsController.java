/*
 * Keeps tournament start reminders in step with the player's registrations. Each tournament
 * information message looks up the tournament, then schedules or cancels its notification through
 * the NotificationController singleton.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.DateUtil;

public class NotificationsController extends DefaultController<Callback> {
    private final PokerData pokerData;

    public NotificationsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTournamentInformationData(TournamentInformationData data) {
        TournamentSummaries tournament = pokerData.getAnyTournamentSummaries(data.getIdTournament());
        NotificationController notificationController = NotificationController.getInstance();

        // A registered tournament gets a reminder at its parsed start date. A known but
        // unregistered one has its reminder cancelled by id and name, and an unknown id is
        // ignored.
        if (tournament != null && tournament.getImRegistered()) {
            notificationController.scheduleTournamentNotification(tournament.getId(),
                    tournament.getName(),
                    DateUtil.parseDate(tournament.getDateStarting()));
        } else if (tournament != null) {
            notificationController.cancelScheduledTournamentNotification(tournament.getId(), tournament.getName());
        }
    }
}
