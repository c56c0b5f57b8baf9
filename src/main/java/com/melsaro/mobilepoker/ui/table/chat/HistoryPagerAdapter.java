/*
 * Builds the tab list for the table's chat and history pager from the chat config in the server
 * settings. Tabs are appended in a fixed order: chat, quick chat, GIF, mute, then history. A
 * skipped tab moves the later tabs to earlier positions, while each keeps its own id constant. For
 * example, with global chat on and only emoticons enabled, the list is GIF (2), mute (3), history
 * (4).
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.table.data.ChatConfig;

import java.util.List;

public class HistoryPagerAdapter extends SectionPagerAdapter {

    /**
     * Fixed tab ids from 0 to 4. They are passed with each tab and do not depend on its position
     * in the list.
     */
    private static final int CHAT_TAB_ID = 0;
    private static final int QUICK_CHAT_TAB_ID = 1;
    private static final int GIF_TAB_ID = 2;
    private static final int MUTE_TAB_ID = 3;
    private static final int HISTORY_TAB_ID = 4;

    public HistoryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    protected void addTabs(Context context, SettingsData settings, int defaultCurrencyId, List<PokerTab<?>> tabs, boolean isLandscape, Bundle bundle) {
        ChatConfig chatConfig = settings.getChatConfig();
        // The global flag gates all four chat tabs. When it is off, only the history tab is added.
        if (chatConfig.isGlobalChatEnabled()) {
            if (chatConfig.isChatEnabled()) {
                tabs.add(new PokerTab<>(context.getString(R.string.chat_tab_name), CHAT_TAB_ID, R.drawable.tab_chat, false, ChatFragment.class));
            }

            if (chatConfig.isQuickChatEnabled()) {
                tabs.add(new PokerTab<>(context.getString(R.string.quick_chat_tab_name), QUICK_CHAT_TAB_ID, R.drawable.tab_quick_chat, false, QuickChatFragment.class));
            }

            if (chatConfig.isEmoticonsEnabled()) {
                tabs.add(new PokerTab<>(context.getString(R.string.gif_chat_tab_name), GIF_TAB_ID, R.drawable.tab_gif_chat, false, GifChatFragment.class));
            }

            // Mute is added when emoticons or quick chat is enabled. Plain chat alone does not add
            // it.
            if (chatConfig.isEmoticonsEnabled() || chatConfig.isQuickChatEnabled()) {
                tabs.add(new PokerTab<>(context.getString(R.string.mute_chat_tab_name), MUTE_TAB_ID, R.drawable.tab_mute_chat, false, MuteChatFragment.class));
            }
        }

        // Added unconditionally, so the tab list always has at least the history tab.
        tabs.add(new PokerTab<>(context.getString(R.string.history_tab_name), HISTORY_TAB_ID, R.drawable.tab_table_history, false, TableHistoryFragment.class));
    }
}
