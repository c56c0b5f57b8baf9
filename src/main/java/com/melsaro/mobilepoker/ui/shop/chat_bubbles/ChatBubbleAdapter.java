/*
 * Defines the two pager tabs of the chat-bubble shop, and both host ChatBubbleListFragment. The
 * tabs differ only in the ONLY_UNLOCKED flag put into each fragment's argument bundle: tab 0 lists
 * every text emoticon and tab 1 lists only unlocked ones. Of the addTabs parameters, only context
 * and tabs are used.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

public class ChatBubbleAdapter extends SectionPagerAdapter {

    /**
     * Tab ids passed to PokerTab; they also match the order in which the tabs are added.
     */
    private static final int ALL_CHAT_BUBBLES_TAB_ID = 0;
    private static final int MY_CHAT_BUBBLES_TAB_ID = 1;

    public ChatBubbleAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    protected void addTabs(Context context, SettingsData settingsData, int defaultCurrencyId,
                           List<PokerTab<?>> tabs, boolean isLandscape, Bundle bundle) {
        // false, so the fragment is given the full list, locked items included.
        tabs.add(new PokerTab<>(
                context.getString(R.string.all_chat_bubbles_tab_name),
                 ALL_CHAT_BUBBLES_TAB_ID,
                 R.drawable.tab_all_emoticons,
                 true,
                 ChatBubbleListFragment.class,
                 ChatBubbleListFragment.makeFragmentBundle(false)));

        // true, so the fragment asks PokerData only for unlocked bubbles and appends newly
        // unlocked ones.
        tabs.add(new PokerTab<>(
                context.getString(R.string.my_chat_bubbles_tab_name),
                 MY_CHAT_BUBBLES_TAB_ID,
                 R.drawable.tab_my_emoticons,
                 true,
                 ChatBubbleListFragment.class,
                 ChatBubbleListFragment.makeFragmentBundle(true)));
    }

}
