/*
 * Shows the cashier screen: the player's cash balance for the default currency, above a pager of
 * cashier tabs built by CashierSectionPagerAdapter. The balance is first filled in when the game
 * service connects and is later refreshed through playerBalanceChanged. Both updates write to the
 * balance view, so they rely on initActivityViews having already found it. The ka_ching sound
 * plays only on the first creation, not when the activity is rebuilt from saved state.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class CashierActivity extends StockActivity implements CashierCallback {

    /**
     * The balance text view. It is set in initActivityViews and written by both balance updates.
     */
    private PokerTextView balance;
    /**
     * Stays true until a saved state is seen, so the ka_ching sound does not play again after the
     * activity is recreated, for example on rotation.
     */
    private boolean isFirstCreate = true;

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        // A non-null saved state means the activity is being recreated rather than created for the
        // first time.
        if (savedInstanceState != null) isFirstCreate = false;

        balance = findViewById(R.id.balance);

        ViewPager2 pager = findViewById(R.id.pager);

        // Hides the soft keyboard on every page change, so a keyboard opened for a field in one
        // tab does not stay over the next tab.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                AndroidUtil.hideSoftKeyboard(CashierActivity.this);
            }
        });
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Sound plays only on the first creation.
        if (isFirstCreate) mediaPlayerController.setSongFromRaw(R.raw.ka_ching);

        CurrencyData currencyData = pokerData.getDefaultCurrency();
        // The balance is looked up by the default currency's id, so on connect the header shows
        // the default currency's cash balance.
        PlayerBalanceData playerBalanceData = pokerData.getCashCurrencyBalance(currencyData.getId());

        balance.setText(currencyData.getUserFriendlyValue(playerBalanceData.getValue()));
    }

    @Override
    public void playerBalanceChanged(CurrencyData currencyData, PlayerBalanceData playerBalanceData) {
        // Uses the currency that arrives with the change rather than the default currency, so the
        // text follows whichever balance was reported.
        balance.setText(currencyData.getUserFriendlyValue(playerBalanceData.getValue()));
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new CashierSectionPagerAdapter(getSupportFragmentManager(), getLifecycle());
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return screenOrientation.isAnyLandscape() ? R.layout.landscape_cashier_layout : R.layout.portrait_cashier_layout;
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.cashier);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected boolean hasRecentBar() {
        return true;
    }
}
