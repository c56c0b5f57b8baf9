package com.melsaro.mobilepoker.ui.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

/**
 * Class for initializing a pager with its tab layout
 */
public class SectionPagerUIController {

    /**
     * Invalid page id or position
     */
    public static final int INVALID_PAGER_STATE_ID = -1;

    /**
     * Replaced on every init call, even when pager setup is skipped. Page lookups always use the
     * latest adapter.
     */
    private SectionPagerAdapter sectionPagerAdapter;

    public void init(SectionPagerAdapter sectionPagerAdapter, Activity activity, SettingsData settingsData,
                     int defaultCurrencyId, ScreenOrientation screenOrientation, Bundle bundle) {

        // Looks up the pager and tab layout in the activity by the fixed ids pager and tab_layout.
        init(activity,
                sectionPagerAdapter,
                activity.findViewById(R.id.pager),
                activity.findViewById(R.id.tab_layout),
                settingsData,
                defaultCurrencyId,
                screenOrientation, bundle);

    }

    /**
     * Initializes view with a specified sectionPagerAdapter
     *
     * @param sectionPagerAdapter Adapter to init a view with
     * @param containerView       View which contains the pager and the tab layout
     * @param settingsData        Data keeping info about every feature to be displayed
     */
    public void init(SectionPagerAdapter sectionPagerAdapter, View containerView,
                     SettingsData settingsData, int defaultCurrencyId, ScreenOrientation screenOrientation,
                     Bundle bundle) {

        // Same fixed ids, searched inside the given container instead of the whole activity.
        ViewPager2 pager = containerView.findViewById(R.id.pager);
        TabLayout tabLayout = containerView.findViewById(R.id.tab_layout);

        init(containerView.getContext(),
                sectionPagerAdapter,
                pager,
                tabLayout,
                settingsData,
                defaultCurrencyId,
                screenOrientation, bundle);
    }

    /**
     * Sets the adapter and sets up the pager if the adapter got its tabs now
     *
     * @param sectionPagerAdapter - adapter to be used with the views
     * @param settingsData        - Data keeping info about every feature to be displayed
     */
    private void init(Context context, SectionPagerAdapter sectionPagerAdapter, ViewPager2 pager, TabLayout tabLayout, SettingsData settingsData,
                      int defaultCurrencyId, ScreenOrientation screenOrientation, Bundle bundle) {

        this.sectionPagerAdapter = sectionPagerAdapter;

        // The views are wired only when the adapter received its tabs in this call. An adapter
        // that already had tabs is left as it is.
        if (this.sectionPagerAdapter.initPager(context, settingsData, defaultCurrencyId, screenOrientation, bundle)) {
            setupViewPager(pager, tabLayout);
        }
    }

    private void setupViewPager(ViewPager2 pager, TabLayout tabLayout) {

        pager.setAdapter(sectionPagerAdapter);
        // ViewPager2 keeps up to five pages on each side of the current one alive instead of
        // recreating them.
        pager.setOffscreenPageLimit(5);

        // Each tab always gets an icon. Text is set only for a non-empty title, because hidden
        // titles come back null.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, pager, (tab, position) -> {
            tab.setCustomView(R.layout.tab_layout);
            tab.setIcon(sectionPagerAdapter.getPageDrawableResId(position));
            String pageTitle = sectionPagerAdapter.getPageTitle(position);
            if (!TextUtils.isEmpty(pageTitle)) {
                tab.setText(pageTitle);
            }
        });
        // Fills the tab layout from the pager's adapter. It must run after setAdapter, since the
        // mediator cannot attach to a pager without an adapter.
        tabLayoutMediator.attach();
        // Fixed mode gives all tabs equal width, with no scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    public int getPageId(int position) {
        return sectionPagerAdapter.getPageId(position);
    }

    public int getPagePosition(int pageId) {
        return sectionPagerAdapter.getPagePosition(pageId);
    }

    /**
     * Null variant. Both init calls do nothing, and lookups return INVALID_PAGER_STATE_ID (-1)
     * instead of touching an adapter.
     */
    public static class Null extends SectionPagerUIController {
        @Override
        public int getPageId(int position) {
            return INVALID_PAGER_STATE_ID;
        }

        @Override
        public int getPagePosition(int pageId) {
            return INVALID_PAGER_STATE_ID;
        }

        @Override
        public void init(SectionPagerAdapter sectionPagerAdapter, Activity activity, SettingsData settingsData, int defaultCurrencyId,
                         ScreenOrientation screenOrientation, Bundle bundle) {
            //Ignore
        }

        @Override
        public void init(SectionPagerAdapter sectionPagerAdapter, View containerView,
                         SettingsData settingsData, int defaultCurrencyId,
                         ScreenOrientation screenOrientation, Bundle bundle) {

            //Ignore
        }
    }
}
