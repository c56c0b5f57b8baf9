package com.melsaro.mobilepoker.util;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

/**
 * Tournament buy-in titles and rebuy rules.
 */
public class TournamentUtil {

    private static final double PERCENT = 100d;

    /**
     * The entry fee plus the house fee taken as a percentage of it, for example "$10 + $1" for an
     * entry fee of 10 and 10%. Without a house fee only the entry fee is shown.
     */
    public static String getBuyInTitle(CurrencyData currency, double entryFee, double houseFeePercentage) {
        String entry = currency.getUserFriendlyValue(entryFee);
        double houseFee = Math.round(entryFee * houseFeePercentage / PERCENT);
        if (houseFee <= 0) {
            return entry;
        }
        return entry + " + " + currency.getUserFriendlyValue(houseFee);
    }

    /**
     * Like getBuyInTitle, but a tournament whose first entry is free reads "Free" and one that
     * takes only tickets reads "Ticket".
     */
    public static String getFormattedBuyInTitle(Context context, CurrencyData currency, double entryFee,
                                                boolean registrationOnlyTickets, boolean initialBuyFree,
                                                double houseFeePercentage) {
        if (initialBuyFree || (entryFee <= 0 && !registrationOnlyTickets)) {
            return context.getString(R.string.buy_in_free);
        }
        if (registrationOnlyTickets) {
            return context.getString(R.string.buy_in_ticket_only);
        }
        return getBuyInTitle(currency, entryFee, houseFeePercentage);
    }

    /**
     * A rebuy is possible in a rebuy (not re-entry) tournament while the player has rebuys left and
     * holds no more chips than the starting stack.
     */
    public static boolean canRebuy(TournamentSummaries tournamentSummaries, long playerMoney, PlayerData player) {
        if (tournamentSummaries == null || player == null || tournamentSummaries.isReEntry()) {
            return false;
        }
        int rebuyLimit = tournamentSummaries.getReBuyNbLimit();
        return rebuyLimit > 0
                && player.getNbRebuy() < rebuyLimit
                && playerMoney <= tournamentSummaries.getTournamentStartupChips();
    }

    public static boolean isDoubleReBuyEnabled(TournamentSummaries tournamentSummaries) {
        return tournamentSummaries != null
                && tournamentSummaries.isDoubleRebuy()
                && tournamentSummaries.getReBuyNbLimit() > 0;
    }

    /**
     * A double rebuy buys two stacks at once: the tournament must offer it, the player must hold no
     * more than the starting stack, and the balance must cover two rebuy fees.
     */
    public static boolean isAbleToTakeDoubleReBuy(TournamentSummaries tournamentSummaries, long balance, long playerMoney) {
        return isDoubleReBuyEnabled(tournamentSummaries)
                && playerMoney <= tournamentSummaries.getTournamentStartupChips()
                && balance >= 2 * tournamentSummaries.getRebuyFee();
    }
}
