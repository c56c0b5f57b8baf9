/*
 * Lists the user's text emoticons in a RecyclerView and sends one to the table when it is tapped.
 * initView attaches this controller's adapter to the list, updateData hands new data to that
 * adapter, and onBind fills each row and sets its tap. Null passes a null activity and overrides
 * both entry points, so it never shows or sends anything.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSendEmoticonMessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonInfoUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * The quick chat tab: the user's text emoticons (chat bubbles), one line each. A tap sends the
 * bubble to the table and closes the drawer.
 */
public class QuickChatViewController extends StockViewController<List<EmoticonInfoData>> {

    /**
     * There is one adapter per controller. Its holder factory makes the empty-list row with the
     * no-messages text for the EMPTY_LIST type and inflates a quick chat row otherwise; the binder
     * forwards rows to onBind.
     */
    private final RecyclerAdapter<EmoticonInfoUIData> adapter = new RecyclerAdapter<>(
            (parent, viewType) -> viewType == RecyclerItemType.EMPTY_LIST
                    ? new EmptyItemViewHolder(parent, R.string.no_quick_chat_messages)
                    : new QuickChatViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.quick_chat_item, parent, false)),
            new RecyclerViewBinder<>((holder, item, position) -> onBind((QuickChatViewHolder) holder, item)));

    public QuickChatViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    private void onBind(QuickChatViewHolder holder, EmoticonInfoUIData item) {
        holder.text.setText(item.text);
        holder.itemView.setOnClickListener(v -> {
            // Sent as a local message carrying the emoticon's int id; the drawer closes right
            // after, so one tap sends one bubble.
            stockActivity.sendLocalMessage(LocalSendEmoticonMessageRequest.create(item.getIntId(), false));
            stockActivity.closeDrawer();
        });
    }

    @Override
    public void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateData(List<EmoticonInfoData> data) {
        // The conversion to UI data is passed to the adapter as a supplier rather than run here,
        // so the adapter decides when it runs.
        adapter.updateListAsync(() -> EmoticonInfoUIData.create(data));
    }

    private static class QuickChatViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView text;

        QuickChatViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.quick_chat_text);
        }
    }

    /**
     * Built with a null activity; shows nothing.
     */
    public static class Null extends QuickChatViewController {

        /**
         * Passes a null activity; because initView and updateData are empty, no row is ever bound
         * and the activity is never used.
         */
        public Null() {
            super(null);
        }

        @Override
        public void initView(View rootView) {
        }

        @Override
        public void updateData(List<EmoticonInfoData> data) {
        }
    }
}
