package com.melsaro.mobilepoker.ui.common;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

import java.util.LinkedList;
import java.util.List;

/**
 * Adapter which provides fragments to show on each page.
 * <p>
 * This adapter can be extended to provide custom content view.
 */
public abstract class SectionPagerAdapter extends FragmentStateAdapter {

    /**
     * List order defines page positions. The list is filled once by addTabs and is never cleared
     * in this class.
     */
    protected final List<PokerTab<?>> pokerTabs = new LinkedList<>();

    /**
     * @param fragmentManager Fragment manager for managing fragments stored in this adapter
     */
    public SectionPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * It scan the server settings and initialize the pager
     *
     * @param settingsData Settings from server to manage every features in the screen
     * @return false if the pager already has tabs
     */
    public boolean initPager(Context context, SettingsData settingsData,
                             int defaultCurrencyId, ScreenOrientation screenOrientation,
                             Bundle bundle) {

        // Makes initialization one-shot. A second call keeps the existing tabs and returns false,
        // so the caller does not set up the pager again.
        if (!pokerTabs.isEmpty())
            return false;

        addTabs(context, settingsData, defaultCurrencyId, pokerTabs, screenOrientation.isAnyLandscape(), bundle);
        return true;
    }

    @Override
    public Fragment createFragment(int position) {
        // Builds a new fragment on every call; the state adapter decides when to ask for one.
        return pokerTabs.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        return pokerTabs.size();
    }

    /**
     * @return Title of the tab with the specified position, or null if its title is hidden
     */
    public String getPageTitle(int position) {
        PokerTab<?> pokerTab = pokerTabs.get(position);
        // A null title means the tab shows no text.
        return pokerTab.showTitle() ? pokerTab.getTitle() : null;
    }

    public int getPageId(int position){
        return pokerTabs.get(position).getId();
    }

    public int getPageDrawableResId(int position) {
        return pokerTabs.get(position).getDrawableResId();
    }

    /**
     * Returns the index of the first tab with this id. An id that matches no tab throws instead of
     * returning an unusable position.
     */
    public int getPagePosition(int pageId) {
        int position = 0;
        for (PokerTab<?> tab : pokerTabs) {
            if (tab.getId() == pageId) {
                return position;
            }
            position++;
        }
        throw new IllegalStateException("Not valid pageId!");
    }

    /**
     * Used to configure the pager with a list of tabs
     *
     * @param settingsData Data keeping info about every feature to be displayed
     * @param tabs         List to add the tabs to
     */
    protected abstract void addTabs(Context context, SettingsData settingsData,
                                    int defaultCurrencyId, List<PokerTab<?>> tabs,
                                    boolean isLandscape, Bundle bundle);



    /**
     * Holds all necessary info for a single tab in this pager.
     *
     * @param <T> Type of fragment to show in ths tab
     */
    public static final class PokerTab<T extends Fragment> {
        private final String title;
        private final boolean showTitle;
        private final int id;
        private final int drawableResId;
        private final Class<T> fragmentClass;
        private final Bundle fragmentBundle;

        /**
         * @param title         Tab title
         * @param showTitle     If title should be shown under the tab
         * @param id            Specify the id to identify the tab
         * @param drawableResId Tab icon resource id
         * @param fragmentClass Fragment to show a content of this tab
         * @param fragmentBundle Bundle to be set in new Fragment
         */
        public PokerTab(
                String title,
                int id,
                int drawableResId,
                boolean showTitle,
                Class<T> fragmentClass,
                Bundle fragmentBundle) {
            this.title = title;
            this.showTitle = showTitle;
            this.id = id;
            this.drawableResId = drawableResId;
            this.fragmentClass = fragmentClass;
            this.fragmentBundle = fragmentBundle;
        }

        /**
         * Same as the full constructor but without an arguments bundle, so the fragment gets no
         * arguments.
         */
        public PokerTab(
                String title,
                int id,
                int drawableResId,
                boolean showTitle,
                Class<T> fragmentClass) {
            this(title, id, drawableResId, showTitle, fragmentClass, null);
        }

        public String getTitle() {
            return title;
        }

        public boolean showTitle() {
            return showTitle;
        }

        public int getId() {
            return id;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        /**
         * Creates a new instance through the no-argument constructor, which the fragment class
         * must provide. Every instance receives the same bundle object.
         */
        public Fragment getFragment() {
            try {
                Fragment fragment = fragmentClass.newInstance();
                if (fragmentBundle != null) {
                    fragment.setArguments(fragmentBundle);
                }
                return fragment;
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException("Cannot create fragment!");
            }
        }

    }

}
