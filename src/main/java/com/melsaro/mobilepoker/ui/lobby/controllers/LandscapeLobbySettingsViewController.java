/*
 * Fills the landscape left navigation drawer with the player's available balance, loyalty points
 * and money on table. init looks up the three text views and hides the loyalty row when points are
 * off, so it must run before updateBalance, which writes into those views. updateBalance scans
 * every balance entry for the balance currency and routes it by account type.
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
 * Handles the side menu UI
 */
public class LandscapeLobbySettingsViewController extends LobbySettingsViewController {
    private PokerTextView balance;
    private PokerTextView moneyOnTable;
    private PokerTextView points;

	@Override
	public void init(StockActivity activity, LobbyDrawerSettings settings, boolean showPoints) {
        super.init(activity, settings, showPoints);

        // The three values are looked up inside the left drawer container, not the whole activity.
        View container = activity.findViewById(R.id.nav_view_left);

        balance = container.findViewById(R.id.navigation_item_available_number);
        points = container.findViewById(R.id.navigation_item_points_number);
        moneyOnTable = container.findViewById(R.id.navigation_item_on_table_number);

        // The container and the divider share one flag, so they are hidden or shown together.
        container.findViewById(R.id.loyalty_container).setVisibility(showPoints ? View.VISIBLE : View.GONE);
        container.findViewById(R.id.loyalty_divider).setVisibility(showPoints ? View.VISIBLE : View.GONE);
	}

	@Override
	public void updateBalance(
            PokerDataSet<PlayerBalanceData> balances,
            CurrencyData balanceCurrencyData,
            CurrencyData ptsCurrencyData,
            boolean displayPoints
    ) {
        // Starts at zero, so the on-table text reads zero when no on-table entry matches.
        float money = 0;

		for (PlayerBalanceData balanceData : balances) {
			// All three branches compare against the balance currency's id. If several cash
			// entries match, the last one processed sets the text.
			if ((balanceData.getCurrency() == balanceCurrencyData.getId()) && (balanceData.getType() == AccountType.CASH.getValue())) {
				balance.setText(balanceCurrencyData.getUserFriendlyValue(balanceData.getValue()));
			}
			else if ((balanceData.getCurrency() == balanceCurrencyData.getId()) && (balanceData.getType() == AccountType.POINTS.getValue()) && displayPoints) {
				// When displayPoints is false, the points text is left unchanged.
				points.setText(FormattingUtil.getFormattedValue(balanceData.getValue()));
			}
			else if ((balanceData.getCurrency() == balanceCurrencyData.getId()) && (balanceData.getType() == AccountType.CASH_ON_TABLE.getValue())) {
				// Absolute values are summed. For example, on-table entries of -5 and 3 give 8.
				money += (float) Math.abs(balanceData.getValue());
			}
		}

		moneyOnTable.setText(balanceCurrencyData.getUserFriendlyValue(money));
	}
}
