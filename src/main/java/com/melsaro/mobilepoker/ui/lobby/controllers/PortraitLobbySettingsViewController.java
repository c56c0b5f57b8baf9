/*
 * Portrait version of the lobby settings drawer. It runs the shared init, finds its balance and
 * points views inside the left navigation view, and hides the loyalty block unless showPoints is
 * set. updateBalance then fills these views from the balance entries.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.model.PokerDataSet;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

/**
 * The portrait settings drawer shows the cash balance and, when enabled, the points of the default
 * currency.
 */
public class PortraitLobbySettingsViewController extends LobbySettingsViewController {
    private PokerTextView balance;
    private PokerTextView points;

    @Override
    public void init(StockActivity activity, LobbyDrawerSettings settings, boolean showPoints) {
        super.init(activity, settings, showPoints);
        // The lookups are limited to nav_view_left, so the ids resolve inside the left drawer.
        View container = activity.findViewById(R.id.nav_view_left);
        balance = container.findViewById(R.id.navigation_item_available_number);
        points = container.findViewById(R.id.navigation_item_points_number);
        // Decided once at init. displayPoints in updateBalance only controls whether the points
        // text is written.
        container.findViewById(R.id.loyalty_container).setVisibility(showPoints ? View.VISIBLE : View.GONE);
    }

    /**
     * Only entries of the balance currency count; with several of one type the last one wins.
     */
    @Override
    public void updateBalance(PokerDataSet<PlayerBalanceData> balances, CurrencyData balanceCurrencyData,
                              CurrencyData ptsCurrencyData, boolean displayPoints) {
        for (PlayerBalanceData balanceData : balances) {
            // For example, with entries for currencies 1 and 2 and a balance currency of 1, only
            // the currency-1 entries are read.
            if (balanceData.getCurrency() != balanceCurrencyData.getId()) {
                continue;
            }
            if (balanceData.getType() == AccountType.CASH.getValue()) {
                // Cash is formatted by the currency itself, while points use FormattingUtil
                // without a currency. When displayPoints is false the points text is left as it
                // was, and entries of other account types are skipped.
                balance.setText(balanceCurrencyData.getUserFriendlyValue(balanceData.getValue()));
            } else if (balanceData.getType() == AccountType.POINTS.getValue() && displayPoints) {
                points.setText(FormattingUtil.getFormattedValue(balanceData.getValue()));
            }
        }
    }
}
