/*
 * Screen that lists contact entries taken from the poker settings, delegating the list itself to a
 * ContactUsListViewController. The controller field starts as a do-nothing placeholder.
 * createControllers swaps in the real controller, initControllers attaches it to the root view,
 * and each service connection pushes the current contacts into it.
 */
package com.melsaro.mobilepoker.ui.contactUs;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

public class ContactUsActivity extends StockActivity {

    /**
     * Placeholder instance, so a service connection that arrives before createControllers is
     * ignored instead of failing on a null field.
     */
    ContactUsListViewController contactUsListViewController = new ContactUsListViewController.Null();

    @Override
    protected void onGameServiceConnected(@NonNull PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        contactUsListViewController.updateData(pokerData.getSettings().getContacts());
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        contactUsListViewController = new ContactUsListViewController(this);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, @NonNull PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        contactUsListViewController.initView(getRootView());
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // Any landscape variant gets the landscape layout; every other orientation falls back to
        // the portrait one.
        if (screenOrientation.isAnyLandscape())
            return R.layout.landscape_contact_list_activity;
        else
            return R.layout.portrait_contact_list_activity;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.contact_us);
    }

    @Override
    protected boolean hasRecentBar() {
        return true;
    }
}
