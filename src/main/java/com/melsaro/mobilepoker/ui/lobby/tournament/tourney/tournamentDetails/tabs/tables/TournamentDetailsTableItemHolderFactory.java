package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Rows of the tables tab: 1 for both table rows and the player rows expanded under them, 3 the
 * empty list.
 */
public class TournamentDetailsTableItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_details_table_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                return new EmptyItemViewHolder(parent);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * A table row shows the number, player count, stacks and the expand arrow; a player row shows
     * the name and chips. The holder remembers whether its table row is expanded.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final View container;
        final PokerTextView listNum;
        final PokerTextView numOfPlayers;
        final PokerTextView low;
        final PokerTextView high;
        final View expandIconContainer;
        final ImageView expandIcon;
        final PokerTextView expandedViewPlayerName;
        final PokerTextView expandedViewPlayerChips;
        private boolean expanded;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.tournament_table_container);
            listNum = itemView.findViewById(R.id.tournament_table_number);
            numOfPlayers = itemView.findViewById(R.id.tournament_table_players);
            low = itemView.findViewById(R.id.tournament_table_low);
            high = itemView.findViewById(R.id.tournament_table_high);
            expandIconContainer = itemView.findViewById(R.id.tournament_table_expand_container);
            expandIcon = itemView.findViewById(R.id.tournament_table_expand_icon);
            expandedViewPlayerName = itemView.findViewById(R.id.tournament_table_player_name);
            expandedViewPlayerChips = itemView.findViewById(R.id.tournament_table_player_chips);
        }

        /**
         * Sets the expanded state and turns the arrow up when expanded.
         */
        void updateExpandIcon(boolean expanded) {
            this.expanded = expanded;
            expandIcon.setRotation(expanded ? 180 : 0);
        }

        /**
         * Flips the expanded state.
         *
         * @return the new state
         */
        boolean toggle() {
            updateExpandIcon(!expanded);
            return expanded;
        }
    }
}
