/*
 * Creates the prize list's view holders by view type, inflating each into its parent without
 * attaching it, so the RecyclerView adds it itself. The header and item holders look up the same
 * column view ids. Empty and hidden rows use the shared holders.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Maps view type ids to prize holders: ITEM, HEADER, EMPTY_LIST (no result) and HIDDEN_ITEM. The
 * header and the rows share the column ids, so the fragment can show the same columns in both.
 */
public class TournamentDetailsPrizesItemHolderFactory implements ItemHolderFactory {

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The rank, percent, amount, tickets and points columns of one prize row, found by the ids
         * shared with the header.
         */
        final PokerTextView rank, percent, amount, tickets, points;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.prize_item_rank);
            percent = itemView.findViewById(R.id.prize_item_percent);
            amount = itemView.findViewById(R.id.prize_item_amount);
            tickets = itemView.findViewById(R.id.prize_item_tickets);
            points = itemView.findViewById(R.id.prize_item_points);
        }
    }

    /**
     * The header has no rank column. It binds only the four columns it shares with the rows.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView amount, percentage, tickets, points;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.prize_item_amount);
            percentage = itemView.findViewById(R.id.prize_item_percent);
            tickets = itemView.findViewById(R.id.prize_item_tickets);
            points = itemView.findViewById(R.id.prize_item_points);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case RecyclerItemType.HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.tournament_details_prize_header_layout, parent, false));
            case RecyclerItemType.ITEM:
                return new ItemViewHolder(inflater.inflate(R.layout.tournament_details_prize_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                // The empty-list holder takes the parent itself and inflates nothing here.
                return new EmptyItemViewHolder(parent);
            case RecyclerItemType.HIDDEN_ITEM:
                // A hidden row uses an empty layout, so the item stays in the list but shows
                // nothing.
                return new HiddenItemViewHolder(inflater.inflate(R.layout.empty_layout, parent, false));
            default:
                // Any view type not listed above is rejected here, so a new type must be added to
                // this switch before it is used.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }
}
