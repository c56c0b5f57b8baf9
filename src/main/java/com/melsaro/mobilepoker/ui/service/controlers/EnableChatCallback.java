package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Decides whether the table chat can be used, on a settings or profile change and when the active
 * table changes.
 */
public interface EnableChatCallback extends Callback {

    void enableChat(TableData table, MemberProfileMessageData memberProfile, boolean enableChat);

    void onTableChanged(TableData tableData, MemberProfileMessageData memberProfile, boolean enableChat);
}
