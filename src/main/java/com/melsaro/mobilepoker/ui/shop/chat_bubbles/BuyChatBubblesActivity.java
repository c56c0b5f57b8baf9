/*
 * Shows the player's emotiken balance above a pager of chat-bubble tabs supplied by
 * ChatBubbleAdapter. The balance text is first filled from PokerData in onGameServiceConnected and
 * then refreshed through the EmotikenBalanceCallback. Both paths go through updateBalance, which
 * animates the change from the currently displayed text before writing the new value. The view
 * fields must be set in initActivityViews before any balance update arrives, because updateBalance
 * dereferences them.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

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

public class BuyChatBubblesActivity extends StockActivity implements EmotikenBalanceCallback {

    /**
     * Passed as the duration argument to BalanceChangeAnimationUtil for every balance change.
     */
    private static final long ANIMATION_DURATION = 1500L;

    private PokerTextView balanceTextView;
    private PokerTextView balanceChangedTextView;

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedState) {
        super.initActivityViews(screenOrientation, savedState);
        // Both views are looked up after the base class has set up the layout; updateBalance
        // relies on them being non-null.
        balanceTextView = findViewById(R.id.bubbleBalanceTextView);
        balanceChangedTextView = findViewById(R.id.bubbleBalanceChangedTextView);
    }

    @Override
    protected void onGameServiceConnected(PokerData data) {
        super.onGameServiceConnected(data);
        // Initial fill of the balance; later changes arrive through onEmotikenBalanceChanged.
        updateBalance(data.getEmotikenBalance(), data.getEmotikenCurrency());
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        // Built with this activity's fragment manager and lifecycle, so the tab fragments are
        // owned by this activity.
        return new ChatBubbleAdapter(getSupportFragmentManager(), getLifecycle());
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.buy_chat_bubbles);
    }

    @Override
    public void onEmotikenBalanceChanged(PlayerBalanceData data,
                                         CurrencyData currencyData) {
        // Same path as the initial fill, so live changes are animated the same way.
        updateBalance(data, currencyData);
    }

    /**
     * The old text must be read before setText, because the animation compares it with the new
     * data; reversing the order would make the old and new values equal. A null balance shows "0"
     * and skips the animation, and currencyData is only read when data is present.
     */
    public void updateBalance(PlayerBalanceData data, CurrencyData currencyData) {
        if (data != null) {
            String oldBalance = balanceTextView.getText().toString();
            BalanceChangeAnimationUtil.animateBalanceChanged(oldBalance, data, balanceChangedTextView, ANIMATION_DURATION);
            balanceTextView.setText(currencyData.getUserFriendlyValue(data.getValue()));
        } else {
            balanceTextView.setText(String.valueOf(0));
        }
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_buy_chat_bubbles;
    }
}
