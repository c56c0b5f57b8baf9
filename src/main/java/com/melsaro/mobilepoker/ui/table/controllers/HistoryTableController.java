/*
 * Controls the table's history/chat button and the paged history panel inside the left navigation
 * drawer. init must run first: it finds the button and the pager, makes the button open the
 * history drawer, and hands a fragment-backed pager adapter to a section pager controller.
 * setVisibility then shows or hides the button from the table mode, the chat settings and the
 * player's seat state. openChat moves the pager to its chat page. The Null variant hides the
 * button for good.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.chat.HistoryPagerAdapter;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class HistoryTableController {
    /**
     * Page index of the chat section in the history pager, used by openChat.
     */
    public static final int ITEM_CHAT = 0;
    private View tableHistoryButton;
    private ViewPager2 historyViewPager;

    public void init(StockActivity stockActivity, SettingsData settingsData,
                     int defaultCurrencyId, ScreenOrientation screenOrientation) {
        // Both the pager and the section controls are looked up inside the left drawer's
        // navigation view, not in the whole activity layout.
        View navigationView = stockActivity.findViewById(R.id.nav_view_left);

        tableHistoryButton = stockActivity.findViewById(R.id.tableChat);
        tableHistoryButton.setOnClickListener(
                v -> stockActivity.openDrawer(DrawerActor.TABLE_HISTORY));

        historyViewPager = navigationView.findViewById(R.id.pager);
        HistoryPagerAdapter stateAdapter =
                new HistoryPagerAdapter(stockActivity.getSupportFragmentManager(),
                        stockActivity.getLifecycle());

        // The section controller receives the adapter and the drawer view, plus the settings,
        // currency id and orientation. Its last argument is passed as null.
        new SectionPagerUIController().init(stateAdapter, navigationView, settingsData,
                defaultCurrencyId, screenOrientation, null);
    }

    public void setVisibility(TableData tableData, @Nullable PlayerData playerData,
                              SettingsData settingsData) {
        // INVISIBLE rather than GONE keeps the button's layout space. Example: observer chat off,
        // sit-out chat off, and a seated player whose status is not READY falls through every
        // check to INVISIBLE. The same player with status READY gets VISIBLE.
        if (tableData.isHandReplay()) {
            tableHistoryButton.setVisibility(View.INVISIBLE);
        } else {
            if (settingsData.isObserverChatEnabled())
                tableHistoryButton.setVisibility(View.VISIBLE);
            else if (settingsData.isSitoutPlayerChatEnabled() && playerData != null) {
                tableHistoryButton.setVisibility(View.VISIBLE);
            } else if (playerData != null &&
                    playerData.getStatus() == PlayerStatus.READY.getValue()) {
                tableHistoryButton.setVisibility(View.VISIBLE);
            } else
                tableHistoryButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Relies on init having set historyViewPager; before that this call fails on a null field.
     */
    public void openChat() {
        historyViewPager.setCurrentItem(ITEM_CHAT);
    }

    /**
     * Unlike the parent, this init sets the button to GONE so it takes no space. Its other
     * overrides do nothing, so the button stays hidden.
     */
    public static class Null extends HistoryTableController {
        @Override
        public void init(StockActivity stockActivity, SettingsData settingsData,
                         int defaultCurrencyId, ScreenOrientation screenOrientation) {
            View tableHistoryButton = stockActivity.findViewById(R.id.tableChat);
            tableHistoryButton.setVisibility(View.GONE);
        }

        @Override
        public void setVisibility(TableData tableData, @Nullable PlayerData playerData,
                                  SettingsData settingsData) {

        }

        @Override
        public void openChat() {

        }
    }
}
