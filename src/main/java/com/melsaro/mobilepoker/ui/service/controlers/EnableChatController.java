/*
 * Reports to chat callbacks whether chat is usable, computed from the settings PokerData holds,
 * together with the active table and the member profile. Settings and profile messages go through
 * dispatchEnableChat and call enableChat. Table switches, active-table changes and joins go
 * through dispatchTableChanged and call onTableChanged. Both paths read all three values before
 * dispatching, so every callback sees the same snapshot.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDataTableId;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalJoinTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Tells the table chat whether it can be used: on new settings or profile, and when another
 * table becomes active.
 */
public class EnableChatController extends DefaultController<EnableChatCallback> {
    private final PokerData pokerData;

    public EnableChatController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSettings(SettingsData data) {
        dispatchEnableChat();
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData data) {
        dispatchEnableChat();
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        dispatchTableChanged();
    }

    @Override
    protected void handleChangeActiveTable(LocalDataTableId data) {
        dispatchTableChanged();
    }

    @Override
    protected void handleJoinTable(LocalJoinTableData data) {
        dispatchTableChanged();
    }

    private void dispatchEnableChat() {
        TableData tableData = pokerData.getActiveTable();
        MemberProfileMessageData memberProfile = pokerData.getMemberProfile();
        // enableChat is sent even when the active table or the profile is null, so callbacks have
        // to accept nulls here.
        boolean chatEnabled = isChatEnabled();
        dispatchData(callback -> callback.enableChat(tableData, memberProfile, chatEnabled));
    }

    private void dispatchTableChanged() {
        TableData tableData = pokerData.getActiveTable();
        // Unlike enableChat, onTableChanged is never called with a null table; nothing is sent in
        // that case.
        if (tableData == null) {
            return;
        }
        MemberProfileMessageData memberProfile = pokerData.getMemberProfile();
        boolean chatEnabled = isChatEnabled();
        dispatchData(callback -> callback.onTableChanged(tableData, memberProfile, chatEnabled));
    }

    private boolean isChatEnabled() {
        SettingsData settings = pokerData.getSettings();
        // Missing settings count as chat disabled, so chat stays off until settings arrive.
        return settings != null && settings.isChatEnabled();
    }
}
