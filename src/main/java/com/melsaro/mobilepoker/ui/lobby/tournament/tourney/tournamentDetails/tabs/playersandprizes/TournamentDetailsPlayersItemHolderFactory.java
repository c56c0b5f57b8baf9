/*
 * Creates the view holders for the player list rows and looks up each row's child views once per
 * holder. Each layout named here must contain the ids its holder looks up, because the fragment
 * writes to those fields on every bind.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Maps view type ids to holders: ITEM, HEADER, EMPTY_LIST (no result) and HIDDEN_ITEM. The
 * fragment's binders cast holders by these types.
 */
public class TournamentDetailsPlayersItemHolderFactory implements ItemHolderFactory {

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final View cardView;
        /**
         * The item layout must contain all of these ids; the fragment writes to each of them for
         * every player row.
         */
        final PokerTextView rank, name, amount, bounty, bountyWon, reBuy;
        final ImageView celebrity;
        final ImageView playerBountySpell;
        final ImageView playerEarnedSpell;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.player_item_cardView);
            rank = itemView.findViewById(R.id.player_item_rank);
            name = itemView.findViewById(R.id.player_item_name);
            amount = itemView.findViewById(R.id.player_item_amount);
            bounty = itemView.findViewById(R.id.player_item_bounty);
            bountyWon = itemView.findViewById(R.id.player_item_bounty_won);
            reBuy = itemView.findViewById(R.id.player_rebuy);
            celebrity = itemView.findViewById(R.id.player_celebrityImage);
            playerBountySpell = itemView.findViewById(R.id.player_bounty_spell);
            playerEarnedSpell = itemView.findViewById(R.id.player_earned_spell);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The header layout reuses the item's bounty ids but uses player_item_rebuy, which differs
         * from the item's player_rebuy.
         */
        final PokerTextView bounty, bountyWon, rebuy;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bounty = itemView.findViewById(R.id.player_item_bounty);
            bountyWon = itemView.findViewById(R.id.player_item_bounty_won);
            rebuy = itemView.findViewById(R.id.player_item_rebuy);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // inflate is called with attachToRoot false so RecyclerView can attach the row itself.
        switch (viewType) {
            // header
            case RecyclerItemType.HEADER:
                return new HeaderViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.tournament_details_player_header_layout, parent, false));
            // item
            case RecyclerItemType.ITEM:
                return new ItemViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.tournament_details_player_item_layout, parent, false));
            // no result
            case RecyclerItemType.EMPTY_LIST:
                // EmptyItemViewHolder builds its view from the parent directly. The fragment sets
                // its title to the no-players text.
                return new EmptyItemViewHolder(parent);
            // hidden item
            case RecyclerItemType.HIDDEN_ITEM:
                return new HiddenItemViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.empty_layout, parent, false));
            default:
                // Any other view type fails right away with the type in the message.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

}
