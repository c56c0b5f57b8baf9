/*
 * Keeps the chat messages of one table in a list and shows them in a RecyclerView whose adapter
 * reads that list directly. initView must run before the other methods, because they touch the
 * views. setTableId picks which arriving messages are kept, and restoreMessages replaces the whole
 * list. setChatEnabled switches between the list and the disabled note, and it sets whose messages
 * are highlighted.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat tab of the table: the messages of the active table, newest at the bottom, with the
 * sender's name, and the user's own messages highlighted. While chat is off for the user the
 * tab says so instead.
 */
public class ChatUIController {

    /**
     * The adapter binds rows from this list by position, so every change is followed by a notify
     * call to keep the two in step.
     */
    private final List<ChatData> messages = new ArrayList<>();
    private final MessagesAdapter adapter = new MessagesAdapter();
    private RecyclerView messagesRecyclerView;
    private PokerTextView chatDisabledTextView;
    /**
     * This is zero until setTableId runs, and messageArrived keeps only the messages whose table
     * id equals it.
     */
    private int tableId;
    /**
     * This is compared with each message's player id when a row is bound, and it is 0 when no
     * profile is given.
     */
    private int myPlayerId;

    public void initView(View rootView, Context context, StockActivity stockActivity) {
        messagesRecyclerView = rootView.findViewById(R.id.chat_messages_recycler_view);
        chatDisabledTextView = rootView.findViewById(R.id.chat_disabled_text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short list at the bottom, so the newest message sits at
        // the bottom.
        layoutManager.setStackFromEnd(true);
        messagesRecyclerView.setLayoutManager(layoutManager);
        messagesRecyclerView.setAdapter(adapter);
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    /**
     * Chat shows when it is on for the user and a table is open.
     */
    public void setChatEnabled(TableData tableData, MemberProfileMessageData memberProfile, boolean enableChat) {
        // Rows bound after this use the new id, but rows already on screen keep their colour until
        // they are rebound.
        myPlayerId = memberProfile != null ? memberProfile.getId() : 0;
        // Example: enableChat is true but there is no table data, so the disabled note shows and
        // the list is hidden.
        boolean enabled = enableChat && tableData != null;
        chatDisabledTextView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        messagesRecyclerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void restoreMessages(List<ChatData> chatHistory) {
        // The list is cleared first, so a null history leaves it empty instead of keeping the old
        // messages.
        messages.clear();
        if (chatHistory != null) {
            messages.addAll(chatHistory);
        }
        adapter.notifyDataSetChanged();
        scrollToLast();
    }

    /**
     * Messages of other tables are left out.
     */
    public void messageArrived(ChatData chatData) {
        if (chatData.getTableId() != tableId) {
            return;
        }
        messages.add(chatData);
        // Only the new row is announced, so the existing rows are not rebound.
        adapter.notifyItemInserted(messages.size() - 1);
        scrollToLast();
    }

    private void scrollToLast() {
        // Scrolling is skipped on an empty list, because position -1 would not be valid.
        if (!messages.isEmpty()) {
            messagesRecyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    private class MessagesAdapter extends RecyclerView.Adapter<MessageViewHolder> {

        @NonNull
        @Override
        public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
            ChatData chatData = messages.get(position);
            Context context = holder.itemView.getContext();
            // A message with no sender data shows an empty name.
            String sender = chatData.getSenderData() != null ? chatData.getSenderData().getName() : "";
            holder.sender.setText(sender);
            holder.sender.setTextColor(ContextCompat.getColor(context,
                    chatData.getPlayerId() == myPlayerId ? R.color.history_subject_me : R.color.history_subject_player));
            EmoticonInfoData emoticon = chatData.getEmoticonInfo();
            // An emoticon shows as an image only when it is not text and has an image URL.
            // Otherwise the text view shows the emoticon's text, or the message text when there is
            // no emoticon.
            if (emoticon != null && !emoticon.isText() && !TextUtils.isEmpty(emoticon.getImageUrl())) {
                // Both views are set on every bind, because a recycled holder may come from a row
                // of the other kind.
                holder.message.setVisibility(View.GONE);
                holder.emoticon.setVisibility(View.VISIBLE);
                ImageUtil.setGifImage(holder.emoticon, context, emoticon.getImageUrl());
            } else {
                holder.emoticon.setVisibility(View.GONE);
                holder.message.setVisibility(View.VISIBLE);
                holder.message.setText(emoticon != null ? emoticon.getText() : chatData.getMessageText());
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static class MessageViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView sender;
        final PokerTextView message;
        final ImageView emoticon;

        MessageViewHolder(View itemView) {
            super(itemView);
            sender = itemView.findViewById(R.id.chat_message_sender);
            message = itemView.findViewById(R.id.chat_message_text);
            emoticon = itemView.findViewById(R.id.chat_message_emoticon);
        }
    }

    /**
     * Shows nothing; every call is ignored.
     */
    public static class Null extends ChatUIController {

        @Override
        public void initView(View rootView, Context context, StockActivity stockActivity) {
        }

        @Override
        public void setTableId(int tableId) {
        }

        @Override
        public void setChatEnabled(TableData tableData, MemberProfileMessageData memberProfile, boolean enableChat) {
        }

        @Override
        public void restoreMessages(List<ChatData> chatHistory) {
        }

        @Override
        public void messageArrived(ChatData chatData) {
        }
    }
}
