/*
 * Immutable row model for one tournament in the lobby list, built from a server
 * TournamentSummaries. makeFromTournamentSummaries converts a whole server list. Each constructor
 * call copies the summary's fields and works out two display values up front: the formatted buy-in
 * title in the default currency, and whether the player holds a matching ticket. The adapter reads
 * status2 to choose a view type, and the view controller reads the remaining getters when binding
 * a row. equals and hashCode compare rows by their tournament settings and status.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament;

import android.content.Context;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TournamentUIData extends RecyclerData {

    private final int limit;
    private final int variant;
    private final boolean isFast;
    private final int maxPlayers;
    private final String name;
    private final boolean doubleRebuy;
    /**
     * Raw status code. TourneyStatus.getByValue maps it to the row's button state, and the HIDDEN
     * value makes the adapter use a separate view type.
     */
    private final int status2;
    private final int nbPlayerRegistered;
    private final boolean imRegistered;
    private final int reBuyNbLimit;
    private final int lateRegistrationDuration;
    private final boolean reEntry;
    private final int bounty;
    private final int color;
    private final String dateStarting;
    private final boolean playerAgeRatingEnabled;
    private final boolean playerProfitabilityRatingEnabled;
    /**
     * Raw table type value. TableType.getByValue turns it back into the enum that decides whether
     * a row shows its start date and countdown.
     */
    private final int tableType;
    /**
     * Formatted once in the constructor, so a change of default currency only shows once the rows
     * are rebuilt.
     */
    private final String formattedBuyInTitle;
    /**
     * True when PokerUtil.hasTicketForTournament finds this tournament's ticket id in the ticket
     * list given at construction.
     */
    private final boolean hasTicket;
    private final String imageUrl;

    /**
     * Copies every display field from the summary and passes its id to RecyclerData. context and
     * defaultCurrency are used only to build the buy-in title, and tickets only for hasTicket;
     * none of them is kept.
     */
    public TournamentUIData(final TournamentSummaries tournament, final CurrencyData defaultCurrency, Context context, List<Ticket> tickets) {
        super(tournament.getId());
        limit = tournament.getLimit();
        variant = tournament.getVariant();
        isFast = tournament.isFast();
        maxPlayers = tournament.getMaxPlayers();
        name = tournament.getName();
        doubleRebuy = tournament.isDoubleRebuy();
        status2 = tournament.getStatus2();
        nbPlayerRegistered = tournament.getNbPlayerRegistered();
        imRegistered = tournament.getImRegistered();
        reBuyNbLimit = tournament.getReBuyNbLimit();
        lateRegistrationDuration = tournament.getLateRegistrationDuration();
        reEntry = tournament.isReEntry();
        bounty = tournament.getBounty();
        color = tournament.getColor();
        dateStarting = tournament.getDateStarting();
        formattedBuyInTitle = TournamentUtil.getFormattedBuyInTitle(context, defaultCurrency, tournament.getEntryFee(), tournament.isRegistrationOnlyTickets(), tournament.isInitialBuyFree(), tournament.getHouseFeePercentage());
        this.hasTicket = PokerUtil.hasTicketForTournament(tournament.getTicketId(), tickets);
        this.playerAgeRatingEnabled = tournament.playerAgeRating();
        this.playerProfitabilityRatingEnabled = tournament.playerProfitabilityRating();
        this.tableType = tournament.getType();
        imageUrl = tournament.getLogoIconUrl();
    }

    /**
     * Builds one row per summary, in the same order, all sharing the same currency, context and
     * ticket list; an empty input gives an empty list.
     */
    public static List<TournamentUIData> makeFromTournamentSummaries(final List<TournamentSummaries> tournamentSummaries, final CurrencyData defaultCurrency, Context context, List<Ticket> tickets) {
        ArrayList<TournamentUIData> tournamentListData = new ArrayList<>();
        for (TournamentSummaries tournament : tournamentSummaries) {
            tournamentListData.add(new TournamentUIData(tournament, defaultCurrency, context, tickets));
        }
        return tournamentListData;
    }

    public int getLimit() {
        return limit;
    }

    public int getVariant() {
        return variant;
    }

    public boolean isFast() {
        return isFast;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public String getName() {
        return name;
    }

    public boolean isDoubleRebuy() {
        return doubleRebuy;
    }

    public int getStatus2() {
        return status2;
    }

    public int getNbPlayerRegistered() {
        return nbPlayerRegistered;
    }

    public boolean getImRegistered() {
        return imRegistered;
    }

    public int getReBuyNbLimit() {
        return reBuyNbLimit;
    }

    public int getLateRegistrationDuration() {
        return lateRegistrationDuration;
    }

    public boolean isReEntry() {
        return reEntry;
    }

    public int getBounty() {
        return bounty;
    }

    public int getColor() {
        return color;
    }

    /**
     * Unparsed start date string; DateUtil.parseDate converts it when a row is bound.
     */
    public String getDateStarting() {
        return dateStarting;
    }

    /**
     * Compares the settings and status fields one by one. formattedBuyInTitle, hasTicket and
     * imageUrl take no part, so two rows that differ only there are equal. The classes must match
     * exactly, so an instance of a subclass never equals a TournamentUIData.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TournamentUIData that = (TournamentUIData) o;
        return limit == that.limit &&
                variant == that.variant &&
                isFast == that.isFast &&
                maxPlayers == that.maxPlayers &&
                doubleRebuy == that.doubleRebuy &&
                status2 == that.status2 &&
                nbPlayerRegistered == that.nbPlayerRegistered &&
                imRegistered == that.imRegistered &&
                reEntry == that.reEntry &&
                color == that.color &&
                reBuyNbLimit == that.reBuyNbLimit &&
                bounty == that.bounty &&
                lateRegistrationDuration == that.lateRegistrationDuration &&
                Objects.equals(name, that.name) &&
                Objects.equals(dateStarting, that.dateStarting) &&
                playerProfitabilityRatingEnabled == that.playerProfitabilityRatingEnabled &&
                playerAgeRatingEnabled == that.playerAgeRatingEnabled &&
                tableType == that.tableType;
    }

    /**
     * Hashes the same eighteen fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(limit, variant, isFast, maxPlayers, name, doubleRebuy, status2, nbPlayerRegistered, imRegistered, reBuyNbLimit,
                lateRegistrationDuration, reEntry, bounty, color, dateStarting, playerAgeRatingEnabled, playerProfitabilityRatingEnabled, tableType);
    }

    public String getFormattedBuyInTitle() {
        return formattedBuyInTitle;
    }

    public boolean hasTicketForTournament() {
        return this.hasTicket;
    }

    public boolean isPlayerAgeRatingEnabled() {
        return this.playerAgeRatingEnabled;
    }

    public boolean isPlayerProfitabilityRatingEnabled() {
        return playerProfitabilityRatingEnabled;
    }

    public int getTableType() {
        return tableType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
