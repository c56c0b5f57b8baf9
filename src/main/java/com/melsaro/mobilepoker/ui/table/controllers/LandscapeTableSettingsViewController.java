/*
 * Fills the three balance numbers of the landscape settings drawer from the player's balance
 * entries, after the base class init has run. Only entries in the table's currency count. The cash
 * entry sets the available amount, the points entry sets the points when points are shown, and
 * cash-on-table entries are summed.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

/**
 * Table settings of the landscape table: the balance is split into what is available, the
 * points and the money on tables.
 */
public class LandscapeTableSettingsViewController extends TableSettingsViewController {

    private PokerTextView balance;
    private PokerTextView points;
    private PokerTextView moneyOnTable;

    @Override
    public void init(StockActivity stockActivity, LobbyDrawerSettings lobbyDrawerSettings,
                     CardSortType cardSortType, boolean showPoints) {
        // Base init runs first; updateBalance reads the inherited showPoints field.
        super.init(stockActivity, lobbyDrawerSettings, cardSortType, showPoints);
        balance = stockActivity.findViewById(R.id.navigation_item_available_number);
        points = stockActivity.findViewById(R.id.navigation_item_points_number);
        moneyOnTable = stockActivity.findViewById(R.id.navigation_item_on_table_number);
        // Without points, the whole points row is removed, not only its number.
        stockActivity.findViewById(R.id.navigation_item_points_container).setVisibility(showPoints ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateBalance(PokerDataSet<PlayerBalanceData> balances, CurrencyData currencyData) {
        long onTable = 0;
        for (PlayerBalanceData balanceData : balances) {
            // Entries whose currency differs from the table's are ignored.
            if (balanceData.getCurrency() != currencyData.getId()) {
                continue;
            }
            if (balanceData.getType() == AccountType.CASH.getValue()) {
                // If several cash entries match, the last one shown wins; with none, the previous
                // text stays.
                balance.setText(currencyData.getUserFriendlyValue(balanceData.getValue()));
            } else if (balanceData.getType() == AccountType.POINTS.getValue() && showPoints) {
                points.setText(FormattingUtil.getFormattedValue(balanceData.getValue()));
            } else if (balanceData.getType() == AccountType.CASH_ON_TABLE.getValue()) {
                // Absolute values are summed, so entries of -500 and 200 show 700.
                onTable += Math.abs(balanceData.getValue());
            }
        }
        // Always written, so having no money on tables shows zero rather than a stale amount.
        moneyOnTable.setText(currencyData.getUserFriendlyValue(onTable));
    }
}
