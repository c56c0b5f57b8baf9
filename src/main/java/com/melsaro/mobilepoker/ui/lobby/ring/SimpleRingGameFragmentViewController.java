/*
 * Drives the compact ring lobby. It reuses the parent controller's setup, then binds each
 * RingUIData to a SimpleItemViewHolder. Row and seat taps send a join-table request, and icon taps
 * open the legend dialog. It overrides hooks of its parent to choose the holder factory, the
 * banner position filter and the spacing between rows.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendRecyclerAdapter;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SimpleRingGameFragmentViewController extends RingGameFragmentViewController {
    public SimpleRingGameFragmentViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View view) {
        // The parent's setup runs first. This method then drops the list background and, only in
        // regular landscape, hides the landscape header.
        super.initView(view);
        final RecyclerView tableRecyclerView = view.findViewById(R.id.table_item_list_recycler_view);
        tableRecyclerView.setBackground(null);
        if (stockActivity.getScreenOrientation() == ScreenOrientation.REGULAR_LANDSCAPE) {
            View headerView = view.findViewById(R.id.landscape_ring_lobby_header_container);
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, RingUIData item) {
        // The cast assumes the holder factory built a SimpleItemViewHolder for this item; any
        // other holder type throws ClassCastException.
        RingItemHolderFactory.SimpleItemViewHolder viewHolder = (RingItemHolderFactory.SimpleItemViewHolder) holder;

        Context context = viewHolder.itemView.getContext();
        String variant = context.getString(Filters.getResIdForFilterValue(item.getVariant(), Filters.VARIANT_ID));
        String limitTitle = PokerUtil.getLimitTitle(context, item.getLimit());

        // Listeners are set on every bind because holders are recycled. Each lambda captures the
        // current item, so a tap joins the table now shown rather than one bound earlier.
        viewHolder.container.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalJoinTableRequest.create(item.getIntId(), TableType.RING)));
        viewHolder.seat.setOnClickListener(v -> stockActivity.sendLocalMessage(LocalJoinTableRequest.create(item.getIntId(), TableType.RING)));
        viewHolder.gameIconsContainer.setOnClickListener(v -> stockActivity.showPokerDialog(LobbyLegendDialog.class, LobbyLegendDialog.makeBundle(LobbyLegendRecyclerAdapter.getEnabledItems(item))));

        // Shows seated players over maximum: 3 players at a 6-seat table gives 3/6, written with
        // the default locale's digits.
        viewHolder.playerNumber.setText(String.format(Locale.getDefault(), "%d/%d", item.getPlayerCount(), item.getMaxPlayers()));
        viewHolder.tableCircularProgress.setProgress(item.getPlayerCount(), item.getMaxPlayers(), item.isImSitOnTheTable());
        viewHolder.gameName.setText(item.getName());
        viewHolder.gameType.setText(context.getString(R.string.limit_game_type, limitTitle, variant));
        // This layout shows only the minimum buy-in.
        viewHolder.buyIn.setText(item.getMinBuyIn());
        viewHolder.avgPot.setText(item.getAveragePotFriendlyValue());
        viewHolder.gameStake.setText(item.getStakeTitle());
        setupIcons(item, viewHolder.gameIconsContainer, R.color.red);
    }

    @Override
    protected ItemHolderFactory getItemHolderFactory() {
        return new SimpleRingItemHolderFactory();
    }

    @Override
    protected List<String> getFiltersForBanners() {
        // Each call returns a new one-entry list, so changes a caller makes do not carry over to
        // later calls.
        List<String> filters = new ArrayList<>();
        filters.add("top");
        return filters;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration(Context context, LinearLayoutManager linearLayoutManager) {
        return new SpacesItemDecoration();
    }

    private static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 8;
            outRect.top = 8;
        }
    }
}
