/*
 * Writes the single balance line of the portrait settings drawer from the player's balance entries
 * in the table's currency. The cash entry gives the available amount, and all cash-on-table
 * entries add up to the amount in brackets. Points entries are ignored here.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Table settings of the portrait table: one balance line, the available money with the money on
 * tables in brackets.
 */
public class PortraitTableSettingsViewController extends TableSettingsViewController {

    private PokerTextView balance;

    @Override
    public void init(StockActivity stockActivity, LobbyDrawerSettings lobbyDrawerSettings,
                     CardSortType cardSortType, boolean showPoints) {
        super.init(stockActivity, lobbyDrawerSettings, cardSortType, showPoints);
        balance = stockActivity.findViewById(R.id.navigation_item_balance);
    }

    @Override
    public void updateBalance(PokerDataSet<PlayerBalanceData> balances, CurrencyData currencyData) {
        // Both start at 0, so a missing entry shows as zero.
        long available = 0;
        long onTable = 0;
        for (PlayerBalanceData balanceData : balances) {
            if (balanceData.getCurrency() != currencyData.getId()) {
                continue;
            }
            if (balanceData.getType() == AccountType.CASH.getValue()) {
                // Assigned, not added: the last matching cash entry wins.
                available = balanceData.getValue();
            } else if (balanceData.getType() == AccountType.CASH_ON_TABLE.getValue()) {
                // Absolute values are summed, as in the landscape drawer, so -300 and 100 give
                // 400.
                onTable += Math.abs(balanceData.getValue());
            }
        }
        // Uses the inherited stockActivity field to format both amounts into one string.
        balance.setText(stockActivity.getString(R.string.balance_with_on_table,
                currencyData.getUserFriendlyValue(available), currencyData.getUserFriendlyValue(onTable)));
    }
}
