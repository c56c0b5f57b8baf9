/*
 * Shows the player's emoticons as a grid of animated images and sends the tapped one to the table
 * as a local message. initView wires the grid to an adapter built once in the constructor.
 * updateData refills the adapter, and the count, delay and price labels are filled through their
 * own setters. Tapping an image sends the emoticon and then closes the drawer. The Null variant
 * stands in where no emoticon panel exists.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSendEmoticonMessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonInfoUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.table.chat.EmoticonInfoGifItemHolderFactory;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

/**
 * The controller for emoticons section.
 */
public class GifChatController extends StockViewController<List<EmoticonInfoData>> {
    /**
     * Built in the constructor rather than in initView, so a later initView call attaches the same
     * adapter and its current list to the new grid.
     */
    private final RecyclerAdapter<EmoticonInfoUIData> emoticonAdapter;
    /**
     * This and the two fields below stay null until initView runs, so onEmoticonCount and
     * setEmoticonData must only be called after it.
     */
    private PokerTextView emoticonCountTextView;
    private PokerTextView emoticonDelayTextView;
    private PokerTextView extraEmoticonPriceTextView;

    /**
     * Grid columns: two in any portrait orientation and three otherwise, chosen once in initView.
     */
    private static final int SPAN_COUNT_PORTRAIT = 2;
    private static final int SPAN_COUNT_LANDSCAPE = 3;

    public GifChatController(StockActivity stockActivity) {
        super(stockActivity);
        this.emoticonAdapter = new RecyclerAdapter<>(new EmoticonInfoGifItemHolderFactory(),
                new RecyclerViewBinder<>((h, i, p) -> onBind((EmoticonInfoGifItemHolderFactory.EmoticonInfoItemViewHolder) h, i)));
    }

    /**
     * The binder hands over a generic holder, and the constructor's lambda casts it to this type.
     * That only holds because the same holder factory creates every holder.
     */
    private void onBind(EmoticonInfoGifItemHolderFactory.EmoticonInfoItemViewHolder holder, EmoticonInfoUIData data) {
        ImageUtil.setGifImage(holder.emoticonImageView, holder.emoticonImageView.getContext(), data.getImageUrl());
        // The animated flag is the opposite of isText, so a text emoticon with id 5 is sent as (5,
        // false).
        holder.emoticonImageView.setOnClickListener(v -> sendEmoticonMessage(data.getIntId(), !data.isText()));
    }

    /**
     * The drawer is closed after the request is handed off, so the panel disappears once an
     * emoticon has been sent.
     */
    private void sendEmoticonMessage(int emoticonId, boolean isAnimated) {
        stockActivity.sendLocalMessage(LocalSendEmoticonMessageRequest.create(emoticonId, isAnimated));
        stockActivity.closeDrawer();
    }

    @Override
    public void initView(View rootView) {
        RecyclerView emoticonRecyclerView = rootView.findViewById(R.id.itemsRecyclerView);
        emoticonCountTextView = rootView.findViewById(R.id.emoticonCountTextView);
        extraEmoticonPriceTextView = rootView.findViewById(R.id.extraEmoticonPriceTextView);
        emoticonDelayTextView = rootView.findViewById(R.id.emoticonDelayTextView);

        // The orientation is read only here, so the column count stays fixed until initView is
        // called again. For example, a landscape screen gets 3 columns.
        emoticonRecyclerView.setLayoutManager(new GridLayoutManager(stockActivity,
                stockActivity.getScreenOrientation().isAnyPortrait() ?
                        SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE));
        emoticonRecyclerView.setAdapter(this.emoticonAdapter);
    }

    @Override
    public void updateData(List<EmoticonInfoData> data) {
        // The conversion to UI items runs inside the adapter's async update rather than on the
        // caller's thread.
        emoticonAdapter.updateListAsync(() -> EmoticonInfoUIData.create(data));
    }

    /**
     * The count is placed into a formatted string resource instead of being shown as a bare
     * number.
     */
    public void onEmoticonCount(int count) {
        emoticonCountTextView.setText(emoticonCountTextView.getContext().getString(R.string.emoticon_limit_with_number, count));
    }

    /**
     * The delay text always shows both bounds. The extra-price line appears only when
     * chargeExtraEmoticon is true; otherwise it is GONE and takes no layout space.
     */
    public void setEmoticonData(int delayFrom, int delayTo, int extraPrice, boolean chargeExtraEmoticon) {
        emoticonDelayTextView.setText(emoticonDelayTextView.getContext().getString(R.string.emoticon_delay_with_numbers, delayFrom, delayTo));
        if (chargeExtraEmoticon) {
            extraEmoticonPriceTextView.setVisibility(View.VISIBLE);
            extraEmoticonPriceTextView.setText(extraEmoticonPriceTextView.getContext().getString(R.string.extra_emoticon_price, extraPrice));
        } else {
            extraEmoticonPriceTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes a null activity to the parent and makes initView, updateData and onEmoticonCount do
     * nothing, so callers need no null checks for those calls.
     */
    public static class Null extends GifChatController {

        public Null() {
            super(null);
        }

        @Override
        public void initView(View rootView) {

        }

        @Override
        public void updateData(List<EmoticonInfoData> data) {

        }

        @Override
        public void onEmoticonCount(int count) {

        }
    }
}
