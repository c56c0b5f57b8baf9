/*
 * Turns a list of lobby icons into legend rows. The two getEnabledItems overloads read a ring
 * row's or a tournament row's data and collect the matching LegendItem constants. A caller passes
 * that list on, as LobbyLegendDialog does through its Bundle, and setItems wraps each constant in
 * a LegendUIData and hands the rows to the base adapter's updateList. LegendHolderFactory creates
 * the cell views, and bind copies the constant's icon, title and description resources into them.
 * Row identity rests on the enum: a row's id is the constant's ordinal, and two rows are equal
 * when they hold the same constant.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_legend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.lobby.ring.RingUIData;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentUIData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the lobby icons of one row with their meaning. getEnabledItems picks the icons a ring or
 * tournament row shows, in the order the row shows them.
 */
public class LobbyLegendRecyclerAdapter extends RecyclerAdapter<LobbyLegendRecyclerAdapter.LegendUIData> {

    /**
     * Every icon a lobby row can show, with its name and description.
     */
    public enum LegendItem {
        /**
         * The order of these constants matters beyond display: LegendUIData uses ordinal() as the
         * row id, so inserting or reordering constants changes the ids of existing items. The
         * order in which rows appear is set by getEnabledItems, not by this declaration.
         */
        PRIVATE(R.drawable.lobby_icon_private, R.string.legend_private_title, R.string.legend_private_description),
        ANONYMOUS(R.drawable.lobby_icon_anonymous, R.string.legend_anonymous_title, R.string.legend_anonymous_description),
        CAP(R.drawable.lobby_icon_max, R.string.legend_cap_title, R.string.legend_cap_description),
        HI_LO(R.drawable.lobby_icon_hilo, R.string.legend_hi_lo_title, R.string.legend_hi_lo_description),
        FAST(R.drawable.lobby_icon_fast, R.string.legend_fast_title, R.string.legend_fast_description),
        STRADDLE(R.drawable.lobby_icon_straddle, R.string.legend_straddle_title, R.string.legend_straddle_description),
        ROCK(R.drawable.lobby_icon_rock, R.string.legend_rock_title, R.string.legend_rock_description),
        DEALER_BOUNTY(R.drawable.lobby_icon_dealer_bounty, R.string.legend_dealer_bounty_title, R.string.legend_dealer_bounty_description),
        DOUBLE_BOARD(R.drawable.lobby_icon_double_board, R.string.legend_double_board_title, R.string.legend_double_board_description),
        ANTE(R.drawable.lobby_icon_ante, R.string.legend_ante_title, R.string.legend_ante_description),
        RABBIT_HUNTING(R.drawable.lobby_icon_rabbit_hunting, R.string.legend_rabbit_hunting_title, R.string.legend_rabbit_hunting_description),
        JACKPOT(R.drawable.lobby_icon_jackpot, R.string.legend_jackpot_title, R.string.legend_jackpot_description),
        CALL_TIME(R.drawable.lobby_icon_call_time, R.string.legend_call_time_title, R.string.legend_call_time_description),
        DISCONNECTION_PROTECTION(R.drawable.lobby_icon_disconnection_protection, R.string.legend_disconnection_protection_title, R.string.legend_disconnection_protection_description),
        PROFITABILITY_RATING(R.drawable.lobby_icon_fish, R.string.legend_profitability_rating_title, R.string.legend_profitability_rating_description),
        AGE_RATING(R.drawable.lobby_icon_hourglass, R.string.legend_age_rating_title, R.string.legend_age_rating_description),
        SEVENTY_TWO(R.drawable.lobby_icon_72, R.string.legend_72_title, R.string.legend_72_description),
        DOUBLE_REBUY(R.drawable.lobby_icon_double_rebuy, R.string.legend_double_rebuy_title, R.string.legend_double_rebuy_description),
        REBUY(R.drawable.lobby_icon_rebuy, R.string.legend_rebuy_title, R.string.legend_rebuy_description),
        LATE_REGISTRATION(R.drawable.lobby_icon_late_registration, R.string.legend_late_registration_title, R.string.legend_late_registration_description),
        RE_ENTRY(R.drawable.lobby_icon_re_entry, R.string.legend_re_entry_title, R.string.legend_re_entry_description),
        BOUNTY(R.drawable.lobby_icon_bounty, R.string.legend_bounty_title, R.string.legend_bounty_description);

        /**
         * These are resource ids that bind uses as is: an image resource, then string resources
         * for the title and the description.
         */
        final int iconResId;
        final int titleResId;
        final int descriptionResId;

        LegendItem(int iconResId, int titleResId, int descriptionResId) {
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.descriptionResId = descriptionResId;
        }
    }

    public LobbyLegendRecyclerAdapter() {
        // The binder lambda casts the holder to LegendViewHolder and passes the row's LegendItem
        // to bind.
        super(new LegendHolderFactory(), new RecyclerViewBinder<>((holder, data, position) -> bind((LegendViewHolder) holder, data.item)), false, false);
    }

    /**
     * Each call builds a fresh row list and replaces the shown one through updateList. An empty
     * list gives no rows, and a constant listed twice gives two rows with the same id.
     */
    public void setItems(List<LegendItem> items) {
        List<LegendUIData> rows = new ArrayList<>();
        for (LegendItem item : items) {
            rows.add(new LegendUIData(item));
        }
        updateList(rows);
    }

    /**
     * Uses the resource-id overloads, so the texts come from the current locale's strings.
     */
    private static void bind(LegendViewHolder holder, LegendItem item) {
        holder.icon.setImageResource(item.iconResId);
        holder.title.setText(item.titleResId);
        holder.description.setText(item.descriptionResId);
    }

    /**
     * The icons of a ring row, as RingGameFragmentViewController.setupIcons draws them, with the
     * private marker first.
     */
    public static ArrayList<LegendItem> getEnabledItems(RingUIData data) {
        // Each addIf appends in call order, so moving a line moves that icon's place in the
        // legend. For example, a protected, anonymous ring with an ante of 5 and no other option
        // gives [PRIVATE, ANONYMOUS, ANTE].
        ArrayList<LegendItem> items = new ArrayList<>();
        addIf(items, data.isProtectedTable(), LegendItem.PRIVATE);
        addIf(items, data.isAnonymous(), LegendItem.ANONYMOUS);
        // Cap and rock are derived from the variant through PokerUtil rather than from separate
        // flags.
        addIf(items, PokerUtil.isAnyCapGame(data.getVariant()), LegendItem.CAP);
        addIf(items, data.isHiLo(), LegendItem.HI_LO);
        addIf(items, data.isFast(), LegendItem.FAST);
        addIf(items, data.isStraddle(), LegendItem.STRADDLE);
        addIf(items, PokerUtil.isAnyRockGame(data.getVariant()), LegendItem.ROCK);
        addIf(items, data.hasRingBounty(), LegendItem.DEALER_BOUNTY);
        addIf(items, data.isDoubleBoard(), LegendItem.DOUBLE_BOARD);
        // Any ante above zero counts; an ante of 0 leaves ANTE out.
        addIf(items, data.getAnte() > 0, LegendItem.ANTE);
        addIf(items, data.isRabbitHunting(), LegendItem.RABBIT_HUNTING);
        addIf(items, data.hasJackpot(), LegendItem.JACKPOT);
        addIf(items, data.isCallTime(), LegendItem.CALL_TIME);
        addIf(items, data.isOptionDisconnectionProtectionEnabled(), LegendItem.DISCONNECTION_PROTECTION);
        addIf(items, data.isPlayerProfitabilityRatingEnabled(), LegendItem.PROFITABILITY_RATING);
        addIf(items, data.isPlayerAgeRatingEnabled(), LegendItem.AGE_RATING);
        addIf(items, data.is72(), LegendItem.SEVENTY_TWO);
        return items;
    }

    /**
     * The icons of a tournament row, in the order TourneyFragmentViewController draws them, then
     * the player ratings.
     */
    public static ArrayList<LegendItem> getEnabledItems(TournamentUIData data) {
        ArrayList<LegendItem> items = new ArrayList<>();
        // Count-like fields count only when above zero: a rebuy limit of 0, no late-registration
        // time or a zero bounty leaves the matching icon out.
        addIf(items, data.isDoubleRebuy(), LegendItem.DOUBLE_REBUY);
        addIf(items, data.getReBuyNbLimit() > 0, LegendItem.REBUY);
        addIf(items, data.isFast(), LegendItem.FAST);
        addIf(items, data.getLateRegistrationDuration() > 0, LegendItem.LATE_REGISTRATION);
        addIf(items, data.isReEntry(), LegendItem.RE_ENTRY);
        addIf(items, data.getBounty() > 0, LegendItem.BOUNTY);
        // The two rating items use the same constants as the ring list, so their row ids match in
        // both lists.
        addIf(items, data.isPlayerProfitabilityRatingEnabled(), LegendItem.PROFITABILITY_RATING);
        addIf(items, data.isPlayerAgeRatingEnabled(), LegendItem.AGE_RATING);
        return items;
    }

    /**
     * Skips the item when enabled is false. Neither overload can add an item twice, because each
     * constant appears only once in each.
     */
    private static void addIf(List<LegendItem> items, boolean enabled, LegendItem item) {
        if (enabled) {
            items.add(item);
        }
    }

    /**
     * One legend row; its id is the item's ordinal.
     */
    public static class LegendUIData extends RecyclerData {
        private final LegendItem item;

        LegendUIData(LegendItem item) {
            // The ordinal is the id given to RecyclerData; for example, CAP gets 2.
            super(item.ordinal());
            this.item = item;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Equality rests on the constant alone, so two rows for the same constant are equal
            // whatever the instance.
            return item == ((LegendUIData) o).item;
        }

        @Override
        public int hashCode() {
            // Uses the constant's hash, so equal rows hash alike, as equals requires.
            return item.hashCode();
        }
    }

    private static class LegendHolderFactory implements ItemHolderFactory {

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case RecyclerItemType.ITEM:
                    // Inflated with attachToRoot set to false because the RecyclerView adds the
                    // cell itself.
                    return new LegendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_legend_item, parent, false));
                case RecyclerItemType.EMPTY_LIST:
                    // An empty list gets the shared placeholder holder; any other type fails at
                    // once.
                    return new EmptyItemViewHolder(parent);
                default:
                    throw new IllegalArgumentException("View type is not supported, type:" + viewType);
            }
        }
    }

    private static class LegendViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final PokerTextView title;
        final PokerTextView description;

        /**
         * The three views are found once, when the holder is created, and reused each time bind
         * runs.
         */
        LegendViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lobby_legend_icon);
            title = itemView.findViewById(R.id.lobby_legend_title);
            description = itemView.findViewById(R.id.lobby_legend_description);
        }
    }
}
