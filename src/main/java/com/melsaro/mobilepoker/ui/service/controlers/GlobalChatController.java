/*
 * Treats chat with table id 0 as lobby chat and sends listeners the full lobby message list from
 * PokerData, not the single new message.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class GlobalChatController extends DefaultController<GlobalChatCallback> {
    private final PokerData pokerData;

    public GlobalChatController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleChat(ChatData chatData) {
        if (chatData.getTableId() == 0) {
            dispatchData(callback -> callback.onChatMessage(pokerData.getLobbyChatMessages()));
        }
    }
}
