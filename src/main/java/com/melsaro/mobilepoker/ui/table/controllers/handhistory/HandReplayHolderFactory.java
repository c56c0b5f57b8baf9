/*
 * Creates the view holders for the hand history list. Normal items inflate the hand row layout;
 * the empty-list type gets a placeholder showing the no-recent-hands text; any other type throws.
 * ItemViewHolder looks up the row's views once, so HandHistoryUIController.onBindItem can fill
 * them on every bind without searching again.
 */
package com.melsaro.mobilepoker.ui.table.controllers.handhistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;

public class HandReplayHolderFactory implements ItemHolderFactory {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // still supplies layout params.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hand_id_item_view, parent, false);
                viewHolder = new ItemViewHolder(v);
                break;
            case RecyclerItemType.EMPTY_LIST:
                viewHolder = new EmptyItemViewHolder(parent, R.string.no_recent_hands);
                break;
            default:
                // Fails fast on any type the adapter was not meant to produce.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
        return viewHolder;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields are package-private so the controller in this package can set them directly.
         */
        final AppCompatTextView dateTime;
        final AppCompatTextView gameType;
        final AppCompatTextView handId;
        /**
         * Seven card slots in display order, filled by index; unused slots are hidden by the
         * controller.
         */
        final CardView card1;
        final CardView card2;
        final CardView card3;
        final CardView card4;
        final CardView card5;
        final CardView card6;
        final CardView card7;

        public ItemViewHolder(View itemView) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.hand_date_time);
            gameType = itemView.findViewById(R.id.game_type);
            handId = itemView.findViewById(R.id.hand_id);
            card1 = itemView.findViewById(R.id.hand_replay_card_1);
            card2 = itemView.findViewById(R.id.hand_replay_card_2);
            card3 = itemView.findViewById(R.id.hand_replay_card_3);
            card4 = itemView.findViewById(R.id.hand_replay_card_4);
            card5 = itemView.findViewById(R.id.hand_replay_card_5);
            card6 = itemView.findViewById(R.id.hand_replay_card_6);
            card7 = itemView.findViewById(R.id.hand_replay_card_7);
        }
    }
}
