/*
 * Builds the tab list for the gifts pager from server settings: addTabs appends a PokerTab for
 * each enabled section, in a fixed order, to the list the SectionPagerAdapter base passes in. Each
 * tab carries its title string, a fixed numeric id, an icon, a flag for whether its title is
 * shown, and the fragment class to display for it.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

public class GiftsSectionPagerAdapter extends SectionPagerAdapter {

    /**
     * Tab ids belong to the section, not to the tab's position: if the rake back tab is turned
     * off, the bonuses tab comes first but still has id 1.
     */
    private static final int RAKEBACK_ID = 0;
    private static final int BONUSES_ID = 1;
    private static final int REFER_BONUSES_ID = 2;
    private static final int TICKETS_ID = 3;

    public GiftsSectionPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    protected void addTabs(Context context, SettingsData settingsData, int defaultCurrencyId, List<PokerTab<?>> tabs,
                           boolean isLandscape, @Nullable Bundle bundle) {

        String rakeBack = context.getResources().getString(R.string.rake_back);
        String bonuses = context.getResources().getString(R.string.bonuses);
        String referer = context.getResources().getString(R.string.referrer);
        String tickets = context.getResources().getString(R.string.tickets);

        // Titles follow the flag for the current orientation only. For example, with the portrait
        // flag on and the landscape flag off, titles show in portrait and are hidden once
        // isLandscape is true. The same value is applied to every tab added below.
        boolean showTabTitle =
                (settingsData.shouldShowGiftsTabTitlePortrait() && !isLandscape)
                        || (settingsData.shouldShowGiftsTabTitleLandscape() && isLandscape);

        // The order of these checks sets the tab order: rake back, bonuses, refer bonuses,
        // tickets. Only the bonuses and refer tabs also depend on defaultCurrencyId.
        if (settingsData.shouldHaveGiftsRakeBackTab()) {
            tabs.add(new PokerTab(rakeBack, RAKEBACK_ID, R.drawable.tab_bonus_rakeback, showTabTitle,
                    RakeBackFragment.class));
        }

        if (settingsData.shouldHaveGiftsBonusesTab(defaultCurrencyId)) {
            tabs.add(new PokerTab(bonuses, BONUSES_ID, R.drawable.tab_bonus_bonuses,
                    showTabTitle, BonusesFragment.class));
        }
        if (settingsData.shouldHaveReferBonusesTab(defaultCurrencyId)) {
            tabs.add(new PokerTab(referer, REFER_BONUSES_ID, R.drawable.tab_raf_bonuses,
                    showTabTitle, ReferrerBonusesFragment.class));
        }

        if (settingsData.shouldHaveGiftsTicketsTab()) {
            tabs.add(new PokerTab(tickets, TICKETS_ID, R.drawable.tab_bonus_tickets,
                    showTabTitle, TicketsFragment.class));
        }
    }
}
