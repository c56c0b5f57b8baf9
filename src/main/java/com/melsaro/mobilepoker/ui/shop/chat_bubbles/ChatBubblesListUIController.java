/*
 * Drives a grid RecyclerView of chat bubbles for one shop tab. A single RecyclerAdapter, created
 * in the constructor, builds holders with ChatBubblesItemFactory and binds each item through
 * onBindBubbleItem. The grid's column count depends on orientation. updateData replaces the whole
 * list through the adapter's asynchronous update. emoticonUnlocked either appends the item when
 * the list is unlocked-only, or refreshes the matching row in the full list.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.shop.GridLayoutManagerWrapper;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonInfoUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;

import java.util.List;

public class ChatBubblesListUIController extends StockViewController<List<EmoticonInfoData>> {

    /**
     * Returned by findEmoticonPosition when no item has the requested ID.
     */
    private static final int ITEM_NOT_FOUND = -1;
    /**
     * Grid columns: 5 in landscape and 3 in portrait.
     */
    private static final int SPAN_COUNT_LANDSCAPE = 5;
    private static final int SPAN_COUNT_PORTRAIT = 3;

    private final RecyclerAdapter<EmoticonInfoUIData> emoticonAdapter;

    public ChatBubblesListUIController(StockActivity stockActivity) {
        super(stockActivity);
        // The binder casts to ChatBubblesViewHolder, so the factory must produce that holder type.
        emoticonAdapter = new RecyclerAdapter<>(
                new ChatBubblesItemFactory(),
                new RecyclerViewBinder<>((holder, data, position) ->
                        onBindBubbleItem((ChatBubblesItemFactory.ChatBubblesViewHolder) holder, data))
        );
    }

    @Override
    public void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.chatBubbleItemsRecyclerView);
        recyclerView.setAdapter(emoticonAdapter);
        // isAnyPortrait true gives 3 columns; any other orientation gives 5.
        int spanCount = stockActivity.getScreenOrientation().isAnyPortrait() ?
                SPAN_COUNT_PORTRAIT : SPAN_COUNT_LANDSCAPE;
        recyclerView.setLayoutManager(
                new GridLayoutManagerWrapper(recyclerView.getContext(), spanCount)
        );
    }

    /**
     * Holders are recycled, so every branch sets the click listener, icon and cost visibility;
     * otherwise state from a previous item would remain on the row.
     */
    private void onBindBubbleItem(ChatBubblesItemFactory.ChatBubblesViewHolder holder, EmoticonInfoUIData emoticon) {
        holder.costTextView.setText(String.valueOf(emoticon.cost));
        holder.bubbleTextView.setText(emoticon.text);

        if (emoticon.isLocked()) {
            // Only locked items open the info dialog, keyed by the emoticon's integer ID.
            holder.statusImageView.setOnClickListener(v ->
                    stockActivity.showPokerDialog(
                            ChatBubbleInfoDialog.class,
                            ChatBubbleInfoDialog.makeBundle(emoticon.getIntId())
                    )
            );

            // Achievement-only items show an info icon and no cost, matching the dialog, which
            // hides buying for them.
            if (emoticon.onlyAchievementToUnlock()) {
                holder.costTextView.setVisibility(View.GONE);
                holder.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(stockActivity, R.drawable.shop_info)
                );
            } else {
                holder.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(stockActivity, R.drawable.shop_purchase)
                );
                holder.costTextView.setVisibility(View.VISIBLE);
            }
        } else {
            // Clears any dialog listener left by a locked item that was previously bound to this
            // holder.
            holder.statusImageView.setOnClickListener(null);
            holder.costTextView.setVisibility(View.GONE);
            holder.statusImageView.setImageDrawable(
                    ContextCompat.getDrawable(stockActivity, R.drawable.shop_purchased)
            );
        }
    }

    @Override
    public void updateData(List<EmoticonInfoData> emoticonsList) {
        // Conversion to UI data happens inside the supplier handed to updateListAsync rather than
        // here.
        emoticonAdapter.updateListAsync(() -> EmoticonInfoUIData.create(emoticonsList));
    }

    /**
     * In the unlocked-only list the item was not present before, so it is appended at the end. In
     * the full list, the row is found by ID and rebound; if it is not found, nothing happens.
     */
    public void emoticonUnlocked(EmoticonInfoData emoticonInfoData, boolean onlyUnlocked) {
        if (onlyUnlocked) {
            emoticonAdapter.addItem(EmoticonInfoUIData.create(emoticonInfoData));
        } else {
            int position = findEmoticonPosition(emoticonInfoData.getId(), emoticonAdapter.getPrimaryItems());
            if (position != ITEM_NOT_FOUND) {
                emoticonAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Linear scan that returns the first match, for example IDs [4, 7, 9] and ID 7 give position
     * 1, and ID 5 gives -1.
     */
    private int findEmoticonPosition(int emoticonId, List<EmoticonInfoUIData> emoticons) {
        for (int position = 0; position < emoticons.size(); position++) {
            if (emoticons.get(position).getId() == emoticonId) {
                return position;
            }
        }

        return ITEM_NOT_FOUND;
    }

    // No-op controller used until the real one is created.
    public static class Null extends ChatBubblesListUIController {

        public Null() {
            // No activity is passed; initView, updateData and emoticonUnlocked are overridden to
            // do nothing, so this instance never attaches its adapter to a view.
            super(null);
        }

        @Override
        public void initView(View rootView) {
        }

        @Override
        public void updateData(List<EmoticonInfoData> newData) {
        }

        @Override
        public void emoticonUnlocked(EmoticonInfoData emoticon, boolean onlyUnlocked) {
        }
    }
}
