/*
 * Drives a bar of previews for recently used tables. updateData replaces the list, scrolls to the
 * active table and, in portrait, hides the bar when the list is empty. Each preview shows the
 * player's cards or the table name, plus fold, turn and add-on markers. Tapping a preview, or
 * stepping with next or previous, sends a local switch-table request and then opens the table
 * screen. initView must run before updateData, because updateData uses the recycler view that
 * initView stores.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockViewController;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.customViews.AutoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecentBarViewController extends StockViewController<List<RecentTableUIData>> {

    private final RecyclerAdapter<RecentTableUIData> recyclerAdapter = new RecyclerAdapter<>(new RecentTableHolderFactory(),
            new RecyclerViewBinder<>((holder, data, position) -> {
                // Only item holders are bound; any other holder type from the factory is left as
                // it is.
                if (holder instanceof RecentTableHolderFactory.ItemViewHolder) {
                    onBind((RecentTableHolderFactory.ItemViewHolder) holder, data);
                }
            }));
    private RecyclerView recyclerView;

    public RecentBarViewController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View root) {
        recyclerView = root.findViewById(R.id.recent_table_list_recycler_view);
        // ITEM views are never kept in the recycled pool, so each one is created fresh.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(RecyclerItemType.ITEM, 0);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void updateData(List<RecentTableUIData> data) {
        recyclerAdapter.updateList(data);
        // Runs after the list is replaced, so the index it finds matches the new data.
        scrollToActiveTable();
        if (stockActivity.getScreenOrientation().isAnyPortrait()) {
            // Only portrait collapses the bar when there are no tables; in other orientations the
            // visibility is left unchanged.
            boolean visible = !data.isEmpty();
            recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void onBind(RecentTableHolderFactory.ItemViewHolder itemViewHolder, RecentTableUIData data) {

        // The add-on marker shows only on tables other than the active one. The turn marker has
        // the same rule and also needs the player not sitting out and a non-null card list.
        boolean isAddOnNotificationVisible = data.isAddOnActive() && !data.isActive();
        boolean isMyTurnNotificationVisible = !data.isActive() && data.isMyTurn() && !data.isSitOut() && data.getCardDataList() != null;
        int backgroundRes = data.isActive() ? R.drawable.top_bar_preview_active : R.drawable.top_bar_preview_inactive;

        itemViewHolder.backgroundImage.setBackground(ResourcesCompat.getDrawable(itemViewHolder.backgroundImage.getContext().getResources(), backgroundRes, null));

        itemViewHolder.foldOverlay.setVisibility(data.isFold() ? View.VISIBLE : View.INVISIBLE);
        itemViewHolder.myTurnNotification.setVisibility(isMyTurnNotificationVisible ? View.VISIBLE : View.INVISIBLE);
        itemViewHolder.addOnNotification.setVisibility(isAddOnNotificationVisible ? View.VISIBLE : View.INVISIBLE);

        // A new card list and its adapter are built on every bind and attached to this holder's
        // card container.
        AutoScrollRecyclerView multiCards = new AutoScrollRecyclerView<>(itemViewHolder.cardContainer,
                new RecyclerAdapter<>(new RecentCardHolderFactory(), new RecyclerViewBinder<CardUIData>((itemHolder, item, position) -> {
                    if (item != null) {
                        ((RecentCardHolderFactory.ItemViewHolder) itemHolder).cardView.setRecentCard(item);
                    }
                }), false, false));

        // Null and empty card lists are handled the same way: the cards are hidden, the table name
        // is shown, and the card list is given an empty list.
        if (data.getCardDataList() == null || data.getCardDataList().isEmpty()) {
            itemViewHolder.cardContainer.setVisibility(View.GONE);
            itemViewHolder.tableName.setVisibility(View.VISIBLE);
            itemViewHolder.tableName.setText(data.getTableName());
            multiCards.updateData(new ArrayList<>());
        } else {
            itemViewHolder.cardContainer.setVisibility(View.VISIBLE);
            itemViewHolder.tableName.setVisibility(View.GONE);
            multiCards.updateData(data.getCardDataList());
        }

        // The listener captures this bind's data, so rebinding the holder with new data replaces
        // the target table.
        itemViewHolder.clickView.setOnClickListener(v -> recentTableClicked(data));
    }

    private void recentTableClicked(RecentTableUIData data) {
        // The local switch request is sent first, and only then is the table screen started.
        stockActivity.sendLocalMessage(LocalSwitchTableRequest.create(data.getTableId()));
        stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, PokerTableActivity.class));
    }

    private void moveToNextOrPreviousTable(boolean next) {
        // With zero or one table there is nowhere to move, so nothing happens; nothing happens
        // either when no table is active.
        if (recyclerAdapter.getItemCount() > 1) {
            int activeIndex = findActiveTableIndex();
            if (activeIndex != -1) {
                int indexOffset = next ? 1 : -1;
                // Adding the count before the modulo keeps the result non-negative and wraps
                // around the ends. For example, with 4 tables and active index 0, previous gives
                // (0+4-1)%4 = 3, and next from index 3 gives (3+4+1)%4 = 0.
                int nextTableIndex = (activeIndex + recyclerAdapter.getItemCount() + indexOffset) % recyclerAdapter.getItemCount();
                recentTableClicked(recyclerAdapter.getPrimaryItem(nextTableIndex));
            }
        }
    }

    public void moveToNextTable() {
        moveToNextOrPreviousTable(true);
    }

    public void moveToPreviousTable() {
        moveToNextOrPreviousTable(false);
    }

    private int findActiveTableIndex() {
        // Returns the first active table, scanning from the start and skipping null items; -1
        // means no table is active.
        for (int i = 0; i < recyclerAdapter.getItemCount(); i++) {
            RecentTableUIData primaryItem = recyclerAdapter.getPrimaryItem(i);
            if (primaryItem != null && primaryItem.isActive()) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToActiveTable() {
        int activeIndex = findActiveTableIndex();
        if (activeIndex != -1) {
            recyclerView.scrollToPosition(activeIndex);
        }
    }

    /**
     * Inert variant with no activity; its public entry points are empty, so it can be held before
     * a real bar exists.
     */
    public static class Null extends RecentBarViewController {

        public Null() {
            super(null);
        }

        @Override
        public void updateData(List<RecentTableUIData> recentTableData) {

        }

        @Override
        public void initView(View root) {

        }

        @Override
        public void moveToNextTable() {

        }

        @Override
        public void moveToPreviousTable() {
        }
    }
}
