package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import java.util.List;

/**
 * Receives the whole lobby chat list whenever a lobby message arrives.
 */
public interface GlobalChatCallback extends Callback {

    void onChatMessage(List<ChatData> chatMessages);
}
