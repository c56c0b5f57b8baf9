/*
 * Builds a reusable popup that lists the values one play-now filter can take, worked out from the
 * tables, choice and currency last passed to updateData. Each show method sorts the tables by
 * default buy-in and groups them, so every option stands for the cheapest fitting table. It then
 * hands the options to show(), which fills the rows and places the window. Tapping a row picks one
 * concrete table, and select() closes the popup and sends that table's variant, size and stake as
 * the new filters. updateData must run before the first show, because the labels and select() read
 * currency, which starts unset.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayNowFiltersUpdateRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Popup listing the values one play-now filter can take, built from the play-now tables. Picking a
 * value sends the new filters to the service, with the other two filters kept when a table still
 * matches them and otherwise moved to the cheapest table that does.
 */
public class PlayNowFilterDetailsPopup {

    private final StockActivity stockActivity;
    private final PopupWindow popupWindow;
    private final PokerTextView title;
    private final ViewGroup options;
    private final int width;
    private final int xOffset;
    private final int yOffset;

    /**
     * Starts as an empty list with an unset choice, so a show method called before updateData
     * builds no options and show() returns without opening anything.
     */
    private List<RingSummariesData> tables = new ArrayList<>();
    private PlayNowFilters filters = new PlayNowFilters();
    private CurrencyData currency;

    /**
     * @param width   the popup width; a width below 1 takes the anchor's width
     * @param xOffset horizontal offset from the anchor when shown as a drop-down
     * @param yOffset vertical offset from the anchor when shown as a drop-down
     */
    public PlayNowFilterDetailsPopup(StockActivity stockActivity, int width, int height, int xOffset, int yOffset) {
        this.stockActivity = stockActivity;
        this.width = width;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        // Inflated with no root, so the layout's own root size is ignored and the window size
        // comes only from the constructor arguments and setWidth in show().
        View content = LayoutInflater.from(stockActivity).inflate(R.layout.play_now_filter_popup_layout, null);
        title = content.findViewById(R.id.play_now_popup_title);
        options = content.findViewById(R.id.play_now_popup_options);
        // Focusable, so the window takes input while open. Together with the background drawable
        // and setOutsideTouchable below, a touch outside the window closes it.
        popupWindow = new PopupWindow(content, width, height, true);
        Drawable background = ResourcesCompat.getDrawable(stockActivity.getResources(), R.drawable.dialog_background, stockActivity.getTheme());
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Stores the references as given. The option actions read tables and filters again when a row
     * is tapped, so a call made while the popup is open changes what a tap selects.
     */
    public void updateData(List<RingSummariesData> tables, PlayNowFilters filters, CurrencyData currency) {
        this.tables = tables;
        this.filters = filters;
        this.currency = currency;
    }

    /**
     * One option per game variant.
     */
    public void showGameTypeValues(View anchor, boolean asDropDown) {
        // putIfAbsent over the buy-in-sorted list keeps the cheapest table of each variant. The
        // insertion order puts the variants in order of their cheapest buy-in. For example,
        // buy-ins v2:50, v1:100, v1:200 give the options v2, then v1 with its 100 table.
        Map<Integer, RingSummariesData> byVariant = new LinkedHashMap<>();
        for (RingSummariesData table : sortedByBuyIn(tables)) {
            byVariant.putIfAbsent(table.getVariant(), table);
        }
        // -1 stands for no choice, so when the filters are unset an option is marked only if its
        // variant is -1.
        int selectedVariant = filters.isSet() ? filters.getGameType().getVariant() : -1;
        List<Option> optionList = new ArrayList<>();
        for (RingSummariesData table : byVariant.values()) {
            String label = stockActivity.getString(Filters.getResIdForFilterValue(table.getVariant(), Filters.VARIANT_ID));
            optionList.add(new Option(label, table.getVariant() == selectedVariant, () -> {
                // Gathered when the row is tapped, from the current list, so that pickKeepingSize
                // can try every table of that variant and not only the cheapest one.
                List<RingSummariesData> sameVariant = new ArrayList<>();
                for (RingSummariesData candidate : tables) {
                    if (candidate.getVariant() == table.getVariant()) {
                        sameVariant.add(candidate);
                    }
                }
                select(pickKeepingSize(sameVariant));
            }));
        }
        show(anchor, asDropDown, R.string.play_now_choose_game_type, optionList);
    }

    /**
     * One option per table size of the chosen variant.
     */
    public void showPossibleNumberOfPlayers(View anchor, boolean asDropDown) {
        // Each size group keeps the buy-in order of the sorted list, and the groups are ordered by
        // their cheapest table. When the filters are unset, the tables of every variant are
        // grouped.
        Map<Integer, List<RingSummariesData>> bySize = new LinkedHashMap<>();
        for (RingSummariesData table : sortedByBuyIn(tables)) {
            if (!filters.isSet() || table.getVariant() == filters.getGameType().getVariant()) {
                bySize.computeIfAbsent(table.getMaxPlayers(), size -> new ArrayList<>()).add(table);
            }
        }
        int selectedSize = filters.isSet() ? filters.getNumberOfPlayer().getNumberOfPlayer() : -1;
        List<Option> optionList = new ArrayList<>();
        for (Map.Entry<Integer, List<RingSummariesData>> entry : bySize.entrySet()) {
            String label = stockActivity.getString(R.string.play_now_players_option, entry.getKey());
            // The key and selectedSize are compared after unboxing. Choosing a size keeps the
            // current stake when that size offers it, and otherwise takes the group's cheapest
            // table.
            optionList.add(new Option(label, entry.getKey() == selectedSize, () -> select(pickKeepingBuyIn(entry.getValue()))));
        }
        show(anchor, asDropDown, R.string.play_now_choose_players, optionList);
    }

    /**
     * One option per stake among the tables of the chosen variant and size.
     */
    public void showBuyInValues(View anchor, boolean asDropDown) {
        // Keyed by the shown label, so tables whose stake title and formatted buy-in read the same
        // become one option, held by the cheapest of them.
        Map<String, RingSummariesData> byStake = new LinkedHashMap<>();
        for (RingSummariesData table : sortedByBuyIn(tables)) {
            if (!filters.isSet() || (table.getVariant() == filters.getGameType().getVariant()
                    && table.getMaxPlayers() == filters.getNumberOfPlayer().getNumberOfPlayer())) {
                byStake.putIfAbsent(getBuyInLabel(table), table);
            }
        }
        List<Option> optionList = new ArrayList<>();
        for (RingSummariesData table : byStake.values()) {
            // A stake maps to one exact table, so it is sent as it is, with no search.
            optionList.add(new Option(getBuyInLabel(table), matchesBuyIn(table), () -> select(table)));
        }
        show(anchor, asDropDown, R.string.play_now_choose_buy_in, optionList);
    }

    /**
     * The text of a stake, e.g. "1/2 (buy-in 200)".
     */
    String getBuyInLabel(RingSummariesData table) {
        // Needs currency to be set. PlayNowFragmentViewController also uses this text for its
        // buy-in card, so the popup and the card show the same wording.
        return stockActivity.getString(R.string.play_now_buy_in_option,
                currency.getStakeTitle(table.getBlind()), currency.getUserFriendlyValue(table.calculateDefaultBuyIn()));
    }

    private boolean matchesBuyIn(RingSummariesData table) {
        // A match needs all three: buy-in, small blind and big blind. With no choice yet, nothing
        // matches.
        return filters.isSet()
                && table.calculateDefaultBuyIn() == filters.getBuyIn().getBuyIn()
                && table.getBlind() == filters.getBuyIn().getBlindLow()
                && table.calculateBigBlind() == filters.getBuyIn().getBlindHigh();
    }

    /**
     * The cheapest candidate with the chosen table size and stake, else with the chosen size, else
     * the cheapest.
     */
    private RingSummariesData pickKeepingSize(List<RingSummariesData> candidates) {
        // With unset filters, sameSize stays empty and every candidate is kept. For example, a
        // chosen size of 6 with candidates of 6, 9 and 6 seats keeps the two 6-seat tables.
        List<RingSummariesData> sameSize = new ArrayList<>();
        for (RingSummariesData candidate : candidates) {
            if (filters.isSet() && candidate.getMaxPlayers() == filters.getNumberOfPlayer().getNumberOfPlayer()) {
                sameSize.add(candidate);
            }
        }
        // Falls back to the whole list only when no candidate has the chosen size. That way a new
        // variant keeps the size when it can, even if the stake has to change.
        return pickKeepingBuyIn(sameSize.isEmpty() ? candidates : sameSize);
    }

    /**
     * The candidate with the chosen stake, else the cheapest.
     */
    private RingSummariesData pickKeepingBuyIn(List<RingSummariesData> candidates) {
        // Walks the tables cheapest first, so the first match is the cheapest table with the
        // chosen stake. candidates must not be empty, since sorted.get(0) throws otherwise.
        List<RingSummariesData> sorted = sortedByBuyIn(candidates);
        for (RingSummariesData candidate : sorted) {
            if (matchesBuyIn(candidate)) {
                return candidate;
            }
        }
        return sorted.get(0);
    }

    /**
     * Sorts a copy, so the caller's list keeps its order. List.sort is stable, so tables with
     * equal buy-ins stay in their input order.
     */
    private List<RingSummariesData> sortedByBuyIn(List<RingSummariesData> list) {
        List<RingSummariesData> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingLong(RingSummariesData::calculateDefaultBuyIn));
        return sorted;
    }

    /**
     * Sends the three filters of the given table.
     */
    private void select(RingSummariesData table) {
        // Closed before the request is sent. Because every row action ends here, any tap on an
        // option closes the popup.
        popupWindow.dismiss();
        // All three filter objects carry the chosen table's id, and the stake also records that
        // table's current player count.
        stockActivity.sendLocalMessage(LocalPlayNowFiltersUpdateRequest.create(
                new GameType(table.getId(), table.getVariant(), table.isHiLo()),
                new NumberOfPlayer(table.getId(), table.getMaxPlayers()),
                new BuyIn(table.getId(), table.calculateDefaultBuyIn(), currency, table.getBlind(),
                        table.calculateBigBlind(), table.getPlayerCount())));
    }

    private void show(View anchor, boolean asDropDown, int titleResId, List<Option> optionList) {
        // With no options, nothing is shown, and rows left from an earlier show stay in place.
        if (optionList.isEmpty()) {
            return;
        }
        title.setText(titleResId);
        // The same window serves all three filters, so the rows of the previous filter must be
        // removed before new ones are added.
        options.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(stockActivity);
        for (Option option : optionList) {
            PokerTextView row = (PokerTextView) inflater.inflate(R.layout.play_now_filter_popup_item, options, false);
            row.setText(option.label);
            row.setSelected(option.selected);
            row.setOnClickListener(v -> option.action.run());
            options.addView(row);
        }
        // A width below 1 means the anchor's width. The landscape controller passes 0, so each
        // drop-down matches the card it opens from.
        popupWindow.setWidth(width > 0 ? width : anchor.getWidth());
        if (asDropDown) {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        } else {
            // When not shown as a drop-down, the popup is centred in the anchor's window and the
            // offsets are ignored.
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * One row of the popup: its text, whether it is the current choice, and what a tap does.
     */
    private static class Option {
        final String label;
        final boolean selected;
        final Runnable action;

        Option(String label, boolean selected, Runnable action) {
            this.label = label;
            this.selected = selected;
            this.action = action;
        }
    }
}
