/*
 * Builds the RecyclerView row holders for the tournament lobby list. createItemViewHolder picks a
 * layout and holder class from the view type: a full tournament row, an empty-list message row, or
 * a hidden row. ItemViewHolder looks up every child view of a tournament row once, when it is
 * created. Binding code then fills those cached fields each time the row is reused, with no
 * further lookups.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Maps the view types ITEM, EMPTY_LIST and HIDDEN_ITEM to holders. Any other type throws, so the
 * adapter may only report these three types.
 */
public class TourneyItemHolderFactory implements ItemHolderFactory {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                // Passing parent with attachToRoot false gives the row the parent's layout params
                // but leaves attaching it to the RecyclerView, which adds the row itself when it
                // is shown.
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_lobby_item, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                // The empty-list row shows the no-tables message.
                return new EmptyItemViewHolder(parent, R.string.no_tables_available);
            case RecyclerItemType.HIDDEN_ITEM:
                // The hidden row is inflated from the empty layout.
                return new HiddenItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false));
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Holds the views of one tournament row. It is static, so it keeps no reference to the
     * factory, and protected, so binding code in this package or in subclasses can read the fields
     * directly.
     */
    protected static class ItemViewHolder extends RecyclerView.ViewHolder {

        final AppCompatImageView tournamentImage;
        final ViewGroup gameIconsContainer;
        final PokerTextView title;
        final PokerTextView subtitle;
        final PokerTextView startDate;
        final AppCompatImageView startDateImage;
        final PokerTextView startTime;
        final AppCompatImageView startTimeImage;
        final PokerTextView startsInLabel;
        final PokerTextView startsIn;
        final PokerTextView playersRegistered;
        final AppCompatImageView playersRegisteredImage;
        final AppCompatImageView ticket;
        final PokerButton registerButton;
        final PokerTextView gameType;


        /**
         * Not final and not set in the constructor, so it is null until binding code assigns it;
         * any code that cancels or replaces it must allow for null.
         */
        CountDownTimer countDownTimer;

        /**
         * Each final field is set exactly once here. findViewById returns null for an id that the
         * inflated tournament_lobby_item layout does not contain, and that null is stored as is.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            tournamentImage = itemView.findViewById(R.id.tournament_item_image);
            gameIconsContainer = itemView.findViewById(R.id.game_icons_container);
            title = itemView.findViewById(R.id.tournament_item_title);
            subtitle = itemView.findViewById(R.id.tournament_item_subtitle);
            startDate = itemView.findViewById(R.id.tournament_item_start_date);
            startDateImage = itemView.findViewById(R.id.tournament_item_start_date_icon);
            startTime = itemView.findViewById(R.id.tournament_item_start_time);
            startTimeImage = itemView.findViewById(R.id.tournament_item_start_time_icon);
            startsInLabel = itemView.findViewById(R.id.tournament_item_starts_in_label);
            startsIn = itemView.findViewById(R.id.tournament_item_starts_in);
            playersRegistered = itemView.findViewById(R.id.tournament_item_players_registered);
            playersRegisteredImage = itemView.findViewById(R.id.tournament_item_players_registered_icon);
            ticket = itemView.findViewById(R.id.tournament_item_ticket);
            registerButton = itemView.findViewById(R.id.tournament_item_register_button);
            gameType = itemView.findViewById(R.id.tournament_item_game_type);

        }
    }
}
