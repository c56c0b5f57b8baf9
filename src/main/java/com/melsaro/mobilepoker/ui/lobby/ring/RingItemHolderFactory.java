/*
 * Builds RecyclerView view holders for the ring lobby list and defines the holders that cache each
 * row's child views. createItemViewHolder first lets the parent factory build the holder and uses
 * its own cases only when that returns null, so types the parent handles take precedence. Concrete
 * subclasses supply the row layout through getItemLayout. The nested holders look up their views
 * once, at construction, so binding code can reach them without repeated findViewById calls.
 * Portrait and landscape holders share their common fields through CommonItemViewHolder.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.banner.BannerItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.HiddenItemViewHolder;
import com.melsaro.mobilepoker.ui.table.customViews.RoundedSectionProgressBar;
import com.melsaro.mobilepoker.ui.table.customViews.TableCircularProgress;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

abstract class RingItemHolderFactory extends BannerItemHolderFactory {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // A non-null holder from the parent factory is returned unchanged; null means the parent
        // does not build this type.
        RecyclerView.ViewHolder viewHolder = super.createItemViewHolder(parent, viewType);
        if (viewHolder != null) {
            return viewHolder;
        }
        switch (viewType) {
            case RecyclerItemType.EMPTY_LIST: {
                // An empty list gets a placeholder row carrying the no-tables message instead of
                // showing a blank list.
                return new EmptyItemViewHolder(parent, R.string.no_tables_available);
            }
            case RecyclerItemType.HIDDEN_ITEM: {
                // Hidden items inflate a layout with nothing bound to it; attachToRoot is false
                // because RecyclerView attaches the row view itself.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
                return new HiddenItemViewHolder(itemView);
            }
            default:
                // Any view type not built by the parent factory or by the two cases above ends
                // here, so a new type needs its own case or an overriding method that handles it
                // first.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Sub class return layout id for on item view
     *
     * @return layout id
     */
    protected abstract int getItemLayout();

    /**
     * Holds the views shared by the portrait and landscape rows. findViewById returns null when
     * the inflated layout lacks an id, so a layout used with this holder must contain every view
     * that binding code touches.
     */
    protected static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        final View itemContainer;
        final AppCompatImageButton playersButton;
        final PokerTextView gameName;
        final PokerTextView playerNumber;
        final PokerTextView gameStakes;
        final PokerTextView avgPot;
        final RoundedSectionProgressBar playerProgressBar;
        final PokerTextView playersWaitingIndicator;
        final ImageView playIconSitting;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.ring_lobby_item_container);
            playersButton = itemView.findViewById(R.id.play_icon);
            gameName = itemView.findViewById(R.id.game_name);
            playerNumber = itemView.findViewById(R.id.player_number);
            gameStakes = itemView.findViewById(R.id.game_stakes);
            avgPot = itemView.findViewById(R.id.avg_pot);
            playerProgressBar = itemView.findViewById(R.id.player_progress_bar);
            playersWaitingIndicator = itemView.findViewById(R.id.players_waiting_indicator);
            playIconSitting = itemView.findViewById(R.id.play_icon_sitting);
        }
    }

    /**
     * Standalone holder for the compact row. It does not extend CommonItemViewHolder, so it cannot
     * be passed where that type is expected.
     */
    protected static class SimpleItemViewHolder extends RecyclerView.ViewHolder {
        final ViewGroup container;
        final ViewGroup gameIconsContainer;
        final TableCircularProgress tableCircularProgress;
        final ImageView seat;
        final PokerTextView gameName;
        final PokerTextView buyIn;
        final PokerTextView gameType;
        final PokerTextView playerNumber;
        final PokerTextView avgPot;
        final PokerTextView gameStake;

        public SimpleItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            gameIconsContainer = itemView.findViewById(R.id.game_icons_container);
            tableCircularProgress = itemView.findViewById(R.id.ring_table_progress);
            seat = itemView.findViewById(R.id.ring_seat_image);
            gameName = itemView.findViewById(R.id.ring_game_name);
            buyIn = itemView.findViewById(R.id.ring_buy_in);
            gameType = itemView.findViewById(R.id.ring_game_type);
            playerNumber = itemView.findViewById(R.id.ring_player_number);
            avgPot = itemView.findViewById(R.id.avg_pot);
            gameStake = itemView.findViewById(R.id.game_stakes);
        }
    }

    /**
     * Adds the portrait-only fields on top of the common ones; the superclass constructor runs
     * first, so the shared views are resolved before these.
     */
    protected static class PortraitItemViewHolder extends CommonItemViewHolder {
        final PokerTextView gameVariantAndLimit;
        final PokerTextView buyInRange;
        final ViewGroup gameIconsContainer;
        final ImageView privateImage;

        PortraitItemViewHolder(View itemView) {
            super(itemView);
            gameVariantAndLimit = itemView.findViewById(R.id.game_variant_limit);
            buyInRange = itemView.findViewById(R.id.buy_in_range);
            gameIconsContainer = itemView.findViewById(R.id.game_icons_container);
            privateImage = itemView.findViewById(R.id.icon_private);
        }
    }

    /**
     * Adds the landscape-only columns, such as speed and waiting count, to the common fields.
     */
    protected static class LandscapeItemViewHolder extends CommonItemViewHolder {
        final PokerTextView gameSpeed;
        final PokerTextView playersWaitingNumber;
        final PokerTextView gameLimit;
        final PokerTextView gameType;

        LandscapeItemViewHolder(View itemView) {
            super(itemView);
            gameSpeed = itemView.findViewById(R.id.game_speed);
            playersWaitingNumber = itemView.findViewById(R.id.players_waiting_number);
            gameLimit = itemView.findViewById(R.id.game_limit);
            gameType = itemView.findViewById(R.id.game_type);
        }
    }
}
