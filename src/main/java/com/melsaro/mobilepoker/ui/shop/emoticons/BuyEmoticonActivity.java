/*
 * Runs the emoticon shop screen: a tabbed pager of emoticon lists with a header showing the
 * player's emotiken balance. The balance is filled when the game service connects and again on
 * each balance-changed callback. Both paths go through updateBalance, which animates from the text
 * currently shown to the new value and then replaces that text. updateBalance relies on
 * initActivityViews having already looked up both text views.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.service.controlers.EmotikenBalanceCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.BalanceChangeAnimationUtil;

public class BuyEmoticonActivity extends StockActivity implements EmotikenBalanceCallback {

	/**
	 * Length handed to BalanceChangeAnimationUtil for each balance-change animation.
	 */
	private static final long ANIMATION_DURATION = 1500;

	private PokerTextView emoticonBalanceTextView;
	private PokerTextView balanceChangedTextView;

	@Override
	protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
		super.initActivityViews(screenOrientation, savedInstanceState);

		emoticonBalanceTextView = findViewById(R.id.emoticonBalanceTextView);
		balanceChangedTextView = findViewById(R.id.balanceChangedTextView);
	}

	@Override
	protected void onGameServiceConnected(PokerData pokerData) {
		super.onGameServiceConnected(pokerData);
		// Initial fill. Later changes arrive through onEmotikenBalanceChanged.
		updateBalance(pokerData.getEmotikenBalance(), pokerData.getEmotikenCurrency());
	}

	@Override
	protected SectionPagerAdapter getSectionPagerAdapter() {
		// EmoticonAdapter decides which tabs the pager shows.
		return new EmoticonAdapter(getSupportFragmentManager(), getLifecycle());
	}

	@Override
	protected ThemeType getThemeType() {
		return ThemeType.THEME_WITH_ACTION_BAR;
	}

	@Override
	protected String getPokerTitle() {
		return getString(R.string.buy_emoticons);
	}

	@Override
	public void onEmotikenBalanceChanged(PlayerBalanceData balance, CurrencyData currencyData) {
		updateBalance(balance, currencyData);
	}

	private void updateBalance(PlayerBalanceData balance, CurrencyData currencyData) {
		if (balance != null) {
			// The previous value is taken from the displayed text, so it must be read before
			// setText below overwrites it. On the first call it is whatever text the layout
			// started with.
			String oldBalance = emoticonBalanceTextView.getText().toString();
			BalanceChangeAnimationUtil.animateBalanceChanged(oldBalance,
					balance, balanceChangedTextView, ANIMATION_DURATION);
			emoticonBalanceTextView.setText(currencyData.getUserFriendlyValue(balance.getValue()));
		} else {
			emoticonBalanceTextView.setText(String.valueOf(0));
		}
	}


	@Override
	protected int getLayout(ScreenOrientation screenOrientation) {
		return R.layout.activity_buy_emoticon;
	}
}
