package com.melsaro.mobilepoker.util;

import android.content.Context;

import androidx.annotation.ColorRes;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

/**
 * Poker rules and lobby labels that depend on the game variant, limit and speed codes the server
 * uses (the same numbers as the Filters constants).
 */
public class PokerUtil {

    /**
     * Lobby text colours by the colour code of a table or tournament; code 0 and unknown codes use
     * the first entry.
     */
    private static final int[] LOBBY_COLORS = {
            R.color.lobby_color_default,
            R.color.lobby_color_red,
            R.color.lobby_color_green,
            R.color.lobby_color_blue,
            R.color.lobby_color_yellow,
            R.color.lobby_color_orange,
            R.color.lobby_color_purple,
            R.color.lobby_color_pink,
            R.color.lobby_color_cyan
    };

    /**
     * Whether the app may switch to the given table on its own (for a rebuy, an add-on or a turn).
     * It never leaves a table where the user must act right now, and never jumps to a hand replay.
     */
    public static boolean shouldJumpToReBuy(TableData tableData, PokerData pokerData) {
        if (tableData == null || tableData.isHandReplay()) {
            return false;
        }
        TableData activeTable = pokerData.getActiveTable();
        if (activeTable == null || activeTable == tableData
                || activeTable.getTableInformation() == null || tableData.getTableInformation() == null
                || activeTable.getTableInformation().getId() == tableData.getTableInformation().getId()) {
            return true;
        }
        return activeTable.getPlayerTurnChangeData() == null || !activeTable.getPlayerTurnChangeData().isMyTurn();
    }

    /**
     * Texas Hold'em and its rock, cap and six-plus forms: two hole cards.
     */
    public static boolean isHoldem(int variant) {
        switch (variant) {
            case Filters.FILTER_VARIANT_TEXAS_HOLDEM:
            case Filters.FILTER_VARIANT_TEXAS_HOLDEM_ROCK:
            case Filters.FILTER_VARIANT_TEXAS_HOLDEM_CAP:
            case Filters.FILTER_VARIANT_SIX_PLUS_HOLDEM:
                return true;
            default:
                return false;
        }
    }

    /**
     * Games with two hole cards show them larger.
     */
    public static boolean getShouldEnlargeCards(int variant) {
        return isHoldem(variant);
    }

    /**
     * Hands of the Omaha and draw games can be sorted. Hold'em has two cards, and the stud games
     * keep the order of up and down cards.
     */
    public static boolean shouldSortCards(int variant) {
        switch (variant) {
            case Filters.FILTER_VARIANT_OMAHA3:
            case Filters.FILTER_VARIANT_OMAHA:
            case Filters.FILTER_VARIANT_OMAHA_HI_LO:
            case Filters.FILTER_VARIANT_OMAHA5:
            case Filters.FILTER_VARIANT_OMAHA5_HI_LO:
            case Filters.FILTER_VARIANT_OMAHA6:
            case Filters.FILTER_VARIANT_OMAHA7:
            case Filters.FILTER_VARIANT_TRI_OMAHA:
            case Filters.FILTER_VARIANT_OMAHA_CAP:
            case Filters.FILTER_VARIANT_OMAHA_5_CAP:
            case Filters.FILTER_VARIANT_OMAHA_6_CAP:
            case Filters.FILTER_VARIANT_OMAHA_7_CAP:
            case Filters.FILTER_VARIANT_FIVE_CARD_DRAW:
            case Filters.FILTER_VARIANT_2_7_TRIPLE_DRAW:
            case Filters.FILTER_VARIANT_BADUGI:
            case Filters.FILTER_VARIANT_BADEUCEY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Cap games limit what a player can bet in one hand.
     */
    public static boolean isAnyCapGame(int variant) {
        switch (variant) {
            case Filters.FILTER_VARIANT_TEXAS_HOLDEM_CAP:
            case Filters.FILTER_VARIANT_OMAHA_CAP:
            case Filters.FILTER_VARIANT_OMAHA_5_CAP:
            case Filters.FILTER_VARIANT_OMAHA_6_CAP:
            case Filters.FILTER_VARIANT_OMAHA_7_CAP:
                return true;
            default:
                return false;
        }
    }

    public static boolean isAnyRockGame(int variant) {
        return variant == Filters.FILTER_VARIANT_TEXAS_HOLDEM_ROCK;
    }

    /**
     * "No Limit", "Pot Limit" or "Fixed Limit"; an unknown code gives an empty text.
     */
    public static String getLimitTitle(Context context, int limit) {
        switch (limit) {
            case Filters.FILTER_LIMIT_NO:
                return context.getString(R.string.no_limit);
            case Filters.FILTER_LIMIT_POT:
                return context.getString(R.string.pot_limit);
            case Filters.FILTER_LIMIT_FIXED:
                return context.getString(R.string.fixed_limit);
            default:
                return "";
        }
    }

    public static String getSpeedTitle(Context context, boolean isFast) {
        return context.getString(isFast ? R.string.fast : R.string.normal);
    }

    @ColorRes
    public static int getLobbyColorId(int color) {
        if (color < 0 || color >= LOBBY_COLORS.length) {
            return LOBBY_COLORS[0];
        }
        return LOBBY_COLORS[color];
    }

    /**
     * True when the user holds at least one ticket with the tournament's ticket id.
     */
    public static boolean hasTicketForTournament(int ticketId, List<Ticket> tickets) {
        if (tickets == null || ticketId <= 0) {
            return false;
        }
        for (Ticket ticket : tickets) {
            if (ticket.getId() == ticketId && ticket.getQuantity() > 0) {
                return true;
            }
        }
        return false;
    }
}
