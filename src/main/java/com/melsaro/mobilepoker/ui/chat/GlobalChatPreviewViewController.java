package com.melsaro.mobilepoker.ui.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * The lobby chat line: shows the latest lobby chat message with its sender, and is hidden when
 * the settings turn lobby chat off.
 */
public class GlobalChatPreviewViewController extends StockViewController<List<ChatData>> {

    private View container;
    private PokerTextView lastMessage;

    public GlobalChatPreviewViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View rootView) {
        container = rootView.findViewById(R.id.global_chat_preview);
        lastMessage = rootView.findViewById(R.id.global_chat_preview_text);
    }

    public void init(boolean lobbyChatEnabled) {
        if (lobbyChatEnabled) {
            AndroidUtil.showView(container);
        } else {
            AndroidUtil.hideView(container);
        }
    }

    /**
     * Messages are in arrival order, so the last one is shown. Before initView this does nothing.
     */
    @Override
    public void updateData(List<ChatData> chatMessages) {
        if (lastMessage == null) {
            return;
        }
        if (chatMessages == null || chatMessages.isEmpty()) {
            lastMessage.setText(R.string.lobby_chat_empty);
            return;
        }
        ChatData chatData = chatMessages.get(chatMessages.size() - 1);
        if (chatData.getSenderData() == null) {
            lastMessage.setText(chatData.getMessageText());
        } else {
            lastMessage.setText(stockActivity.getString(R.string.chat_message_with_sender,
                    chatData.getSenderData().getName(), chatData.getMessageText()));
        }
    }

    /**
     * Does nothing; used until the lobby creates its controllers.
     */
    public static class Null extends GlobalChatPreviewViewController {

        public Null() {
            super(null);
        }

        @Override
        public void initView(View rootView) {
        }

        @Override
        public void init(boolean lobbyChatEnabled) {
        }

        @Override
        public void updateData(List<ChatData> chatMessages) {
        }
    }
}
