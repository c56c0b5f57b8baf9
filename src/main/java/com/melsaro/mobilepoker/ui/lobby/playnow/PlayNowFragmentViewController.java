/*
 * Binds the three filter cards and the players-playing line, and sends each card tap to an
 * abstract handler that subclasses implement with the shared popup. initView must run before
 * updateData, because it assigns the views that updateData writes. The popup must also be created
 * by then, since updateData forwards the data to it first. updateData then fills the cards from
 * the current choice and totals the players seated at the tables that match it.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the play-now choice on three cards (game, buy-in, table size) and how many players play at
 * the matching tables. A tap on a card opens its values in the filter popup, which subclasses
 * create and place.
 */
public abstract class PlayNowFragmentViewController extends StockUIController {

    /**
     * Created by a subclass, for example in its initView, and null until then.
     */
    protected PlayNowFilterDetailsPopup playNowFilterDetailsPopup;

    private PokerTextView gameTypeValue;
    private PokerTextView buyInValue;
    private PokerTextView numberOfPlayersValue;
    private PokerTextView playersPlaying;

    protected PlayNowFragmentViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public void initView(View fragmentLayout) {
        gameTypeValue = fragmentLayout.findViewById(R.id.play_now_game_type_value);
        buyInValue = fragmentLayout.findViewById(R.id.play_now_buy_in_value);
        numberOfPlayersValue = fragmentLayout.findViewById(R.id.play_now_players_value);
        playersPlaying = fragmentLayout.findViewById(R.id.play_now_players_playing);
        fragmentLayout.findViewById(R.id.play_now_game_type_card).setOnClickListener(this::onGameTypeCardClick);
        fragmentLayout.findViewById(R.id.play_now_buy_in_card).setOnClickListener(this::onBuyInCardClick);
        fragmentLayout.findViewById(R.id.play_now_players_card).setOnClickListener(this::onNumOfPlayersCardClick);
    }

    /**
     * Play-now lists hold ring summaries. Without a choice yet, the cards show "-".
     */
    public void updateData(ArrayList<TableSummariesData<?>> tableSummariesDataList, PlayNowFilters playNowFilters, CurrencyData defaultCurrency) {
        // Each summary is cast to RingSummariesData, so a summary of any other kind throws a
        // ClassCastException.
        List<RingSummariesData> tables = new ArrayList<>();
        for (TableSummariesData<?> summary : tableSummariesDataList) {
            tables.add((RingSummariesData) summary);
        }
        playNowFilterDetailsPopup.updateData(tables, playNowFilters, defaultCurrency);

        // With no choice yet, or no tables, all three cards show "-". The players line shows the
        // no-tables text only when the list is empty, and is blank otherwise.
        if (!playNowFilters.isSet() || tables.isEmpty()) {
            gameTypeValue.setText("-");
            buyInValue.setText("-");
            numberOfPlayersValue.setText("-");
            playersPlaying.setText(tables.isEmpty() ? stockActivity.getString(R.string.play_now_no_tables) : "");
            return;
        }

        // Totals the player counts of every table that matches the variant, size, buy-in and small
        // blind. For example, two matches with 3 and 4 players show 7. The buy-in text comes from
        // the last match. With no match, the card keeps "-" and the count stays 0.
        int players = 0;
        String buyIn = "-";
        for (RingSummariesData table : tables) {
            if (table.getVariant() == playNowFilters.getGameType().getVariant()
                    && table.getMaxPlayers() == playNowFilters.getNumberOfPlayer().getNumberOfPlayer()
                    && table.calculateDefaultBuyIn() == playNowFilters.getBuyIn().getBuyIn()
                    && table.getBlind() == playNowFilters.getBuyIn().getBlindLow()) {
                players += table.getPlayerCount();
                buyIn = playNowFilterDetailsPopup.getBuyInLabel(table);
            }
        }
        // Uses the resource-id overload of setText with the string id mapped from the variant.
        gameTypeValue.setText(Filters.getResIdForFilterValue(playNowFilters.getGameType().getVariant(), Filters.VARIANT_ID));
        numberOfPlayersValue.setText(stockActivity.getString(R.string.play_now_players_option, playNowFilters.getNumberOfPlayer().getNumberOfPlayer()));
        buyInValue.setText(buyIn);
        playersPlaying.setText(stockActivity.getString(R.string.play_now_players_playing, players));
    }

    protected abstract void onGameTypeCardClick(View view);

    protected abstract void onBuyInCardClick(View view);

    protected abstract void onNumOfPlayersCardClick(View view);
}
