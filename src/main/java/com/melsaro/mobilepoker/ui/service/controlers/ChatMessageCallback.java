/*
 * Listener for three things: incoming chat flagged as the member's own or not, refused emoticon
 * sends with the wait in seconds (0 when no wait applies), and an approved emoticon send for a
 * table.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;

public interface ChatMessageCallback extends Callback {
    void chatMessage(ChatData data, boolean isMine);

    void cannotSendMessage(ChatError type, int emoticonDelay);

    void sendChatMessage(int activeTableId, int emoticonId);
}
