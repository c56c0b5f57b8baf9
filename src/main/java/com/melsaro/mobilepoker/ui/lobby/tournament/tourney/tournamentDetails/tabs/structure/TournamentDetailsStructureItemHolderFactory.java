/*
 * Creates the view holders for the tournament structure list: one layout for blind levels, one for
 * add-on breaks, and shared holders for the empty and hidden cases. The two nested holders look up
 * their text views once, and the fragment in the same package writes to those fields directly.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.structure;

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
 * Maps adapter view types to holders. ITEM, EMPTY_LIST, SECONDARY_ITEM and HIDDEN_ITEM must match
 * the types the adapter reports for its rows.
 */
public class TournamentDetailsStructureItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the four handled here throws an IllegalArgumentException and
        // names the type.
        switch (viewType) {
            case RecyclerItemType.ITEM: // blind level item
                // Passing the parent with attachToRoot false gives the row the parent's layout
                // params and leaves it to the RecyclerView to attach the view.
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_details_structure_item_layout, parent, false));
            case RecyclerItemType.SECONDARY_ITEM: // add-on break item
                return new AddOnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_details_structure_secondary_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST: // empty list
                return new EmptyItemViewHolder(parent);
            case RecyclerItemType.HIDDEN_ITEM: // hidden item
                // Hidden rows inflate an empty layout, so the adapter can hold a position that
                // shows nothing.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
                return new HiddenItemViewHolder(view);
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * The fields are package-private so the fragment can set their text. findViewById returns null
     * for an id the layout lacks.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        final PokerTextView listNum;
        final PokerTextView blind;
        final PokerTextView ante;
        final PokerTextView periodStartMinutes;

        public ItemViewHolder(View view) {
            super(view);

            listNum = view.findViewById(R.id.list_num);
            blind = view.findViewById(R.id.tournament_structure_blind);
            ante = view.findViewById(R.id.tournament_structure_ante);
            periodStartMinutes = view.findViewById(R.id.tournament_structure_period_start_minutes);
        }
    }

    public static class AddOnViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView addOnBreak;
        final PokerTextView periodStartMinutes;

        public AddOnViewHolder(View view) {
            super(view);
            addOnBreak = view.findViewById(R.id.add_on_break_duration);
            // Uses the same view id as the blind row but reads it from the secondary layout, so
            // each layout must define it.
            periodStartMinutes = view.findViewById(R.id.tournament_structure_period_start_minutes);
        }
    }
}
