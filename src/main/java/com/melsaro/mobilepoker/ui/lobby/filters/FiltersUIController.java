/*
 * Keeps the shown Filters (the ALL entry), the current page type, the currency and the
 * per-currency table filters. Every change to these calls refresh, which rebuilds the adapter's
 * items. onBind draws headers and options from those items. select and resetFilters change the
 * local Filters, redraw the list and send a LocalUpdateFilterRequest to the service. init has to
 * run before any of this, since refresh returns early while filters is null and both select and
 * reset use stockActivity.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameFilters;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.model.LobbyFilterSettings;
import com.melsaro.mobilepoker.ui.common.ExpandableFilterItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ExpandableRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.HashMap;
import java.util.Map;

/**
 * The lobby's filter drawer. Each section header shows the current choice and opens its options;
 * picking an option sends the change to the service and shows it at once. The game variants
 * offered are those the server lists for the default currency.
 */
public class FiltersUIController {

    /**
     * Created with the controller so init can attach it. The binder hands every bind to onBind.
     */
    private final FiltersRecyclerAdapter adapter = new FiltersRecyclerAdapter(new FilterHolderFactory(),
            new RecyclerViewBinder<>((holder, item, position) -> onBind(holder, item, position)));

    private StockActivity stockActivity;
    private LobbyFilterSettings lobbyFilterSettings;
    private boolean hasPlayNow;
    private Filters filters;
    private TableType tableType;
    /**
     * Stays 0 until updateCurrency is called, and refresh uses it as the key into tableFilters.
     */
    private int currencyId;
    private Map<Integer, TableFiltersData> tableFilters = new HashMap<>();

    /**
     * The lobby filters are shared by every page, so the ALL entry of the filters is shown.
     */
    public void init(StockActivity stockActivity, LobbyFilterSettings lobbyFilterSettings, boolean hasPlayNow,
                     Map<Integer, Filters> filters, TableType tableType, Map<Integer, TableFiltersData> tableFilters) {
        this.stockActivity = stockActivity;
        this.lobbyFilterSettings = lobbyFilterSettings;
        this.hasPlayNow = hasPlayNow;
        // If the map has no ALL entry, filters stays null and refresh never rebuilds the list.
        this.filters = filters.get(TableType.ALL.getValue());
        this.tableType = tableType;
        this.tableFilters = tableFilters;

        RecyclerView recyclerView = stockActivity.findViewById(R.id.filters_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(stockActivity));
        recyclerView.setAdapter(adapter);
        stockActivity.findViewById(R.id.filters_reset_button).setOnClickListener(v -> resetFilters());
        refresh();
    }

    public void updateCurrency(int currencyId) {
        this.currencyId = currencyId;
        refresh();
    }

    public void updateFiltersType(TableType tableType) {
        this.tableType = tableType;
        refresh();
    }

    public void updateFilters(Map<Integer, TableFiltersData> tableFilters, TableType tableType) {
        this.tableFilters = tableFilters;
        this.tableType = tableType;
        refresh();
    }

    /**
     * A closed drawer opens again with every section collapsed.
     */
    public void onDrawerClose() {
        adapter.collapseAll();
    }

    /**
     * Rebuilds the list once init has run. The privacy section is left out on the ring page when
     * play now is on, since that page then lists the private games.
     */
    private void refresh() {
        if (filters == null) {
            return;
        }
        // A currency with no entry gives null game filters to the adapter. For example, currency 3
        // missing from the map gives null.
        TableFiltersData tableFiltersData = tableFilters.get(currencyId);
        GameFilters gameFilters = tableFiltersData == null ? null : tableFiltersData.getGameFilters();
        adapter.updateTypeAndFilters(filters, hasPlayNow && tableType == TableType.RING, lobbyFilterSettings, gameFilters);
    }

    private void onBind(RecyclerView.ViewHolder holder, FilterItem item, int position) {
        if (holder instanceof ExpandableFilterItemViewHolder) {
            ExpandableFilterItemViewHolder headerHolder = (ExpandableFilterItemViewHolder) holder;
            headerHolder.filterName.setText(item.filterNameId);
            // The header shows its section's current value, resolved to a text resource from the
            // value and the section id.
            headerHolder.filterValue.setText(Filters.getResIdForFilterValue(item.filterValue, item.ItemId));
            // A section is expanded while its first option is visible.
            FilterItem firstOption = position + 1 < adapter.getItemCount() ? adapter.getPrimaryItem(position + 1) : null;
            headerHolder.arrow.setRotation(firstOption != null && firstOption.visible ? 180 : 0);
            headerHolder.itemView.setOnClickListener(v -> {
                // The position is read at click time, because rows may have moved since this bind.
                int current = headerHolder.getAdapterPosition();
                // The arrow turns open when toggleItems returns true and turns closed otherwise.
                if (adapter.toggleItems(current, false)) {
                    ExpandableRecyclerAdapter.openArrow(headerHolder.arrow);
                } else {
                    ExpandableRecyclerAdapter.closeArrow(headerHolder.arrow);
                }
            });
        } else {
            FilterHolderFactory.FilterItemViewHolder optionHolder = (FilterHolderFactory.FilterItemViewHolder) holder;
            optionHolder.filterValue.setText(Filters.getResIdForFilterValue(item.filterValue, item.ItemParentId));
            FilterItem header = adapter.getParentItem(item.ItemParentId);
            // Plain options can always be picked, but sub-headers only when enabled. Options that
            // can't be picked get a null listener, so taps on them do nothing.
            boolean selectable = !item.isSubHeader || item.isSubHeaderEnabled;
            optionHolder.filterValue.setEnabled(selectable);
            // An option is marked selected when its value equals its section header's current
            // value.
            optionHolder.filterValue.setSelected(header != null && header.filterValue == item.filterValue);
            optionHolder.itemView.setOnClickListener(selectable ? v -> select(item) : null);
        }
    }

    /**
     * Applies the option to the shown filters, redraws its section and sends the change; every
     * other value is sent as -1, unchanged.
     */
    private void select(FilterItem item) {
        int limit = -1;
        int speed = -1;
        int stake = -1;
        int variant = -1;
        int showPrivate = -1;
        switch (item.ItemParentId) {
            case Filters.LIMIT_ID:
                limit = item.filterValue;
                filters.setLimit(limit);
                break;
            case Filters.SPEED_ID:
                speed = item.filterValue;
                filters.setSpeed(speed);
                break;
            case Filters.STAKE_ID:
                stake = item.filterValue;
                filters.setStake(stake);
                break;
            case Filters.PRIVACY_ID:
                showPrivate = item.filterValue;
                // A privacy value of 1 shows private tables. Any other value hides them.
                filters.setShowPrivate(showPrivate == 1);
                break;
            case Filters.VARIANT_ID:
                variant = item.filterValue;
                filters.setVariant(variant);
                break;
            default:
                // An unknown section changes nothing and sends nothing.
                return;
        }
        FilterItem header = adapter.getParentItem(item.ItemParentId);
        // The header is redrawn with the new value, and every row below it is refreshed so the
        // selected marks move. For example, a header at position 4 of 20 rows refreshes positions
        // 5 to 19, which is 15 rows.
        int headerPosition = adapter.getPositionForItem(header);
        adapter.updateItem(headerPosition, filters, header);
        adapter.notifyItemRangeChanged(headerPosition + 1, adapter.getItemCount() - headerPosition - 1);
        // Sent for the current page type. The two leading -1 values are also sent as unchanged.
        stockActivity.sendLocalMessage(LocalUpdateFilterRequest.create(tableType, -1, -1, showPrivate, limit, speed, stake, variant));
    }

    /**
     * Every section back to "any"; private tables stay as they are.
     */
    private void resetFilters() {
        // The local filters are cleared first, then the change is sent, and only then is the
        // adapter's data reset.
        filters.setLimit(Filters.FILTER_LIMIT_ANY);
        filters.setSpeed(Filters.FILTER_SPEED_ANY);
        filters.setStake(Filters.FILTER_STAKE_ANY);
        filters.setVariant(Filters.FILTER_VARIANT_ANY);
        stockActivity.sendLocalMessage(LocalUpdateFilterRequest.create(tableType, -1, -1, -1,
                Filters.FILTER_LIMIT_ANY, Filters.FILTER_SPEED_ANY, Filters.FILTER_STAKE_ANY, Filters.FILTER_VARIANT_ANY));
        adapter.resetData();
    }

    /**
     * Does nothing; used until the lobby creates its controllers.
     */
    public static class Null extends FiltersUIController {

        @Override
        public void init(StockActivity stockActivity, LobbyFilterSettings lobbyFilterSettings, boolean hasPlayNow,
                         Map<Integer, Filters> filters, TableType tableType, Map<Integer, TableFiltersData> tableFilters) {
        }

        @Override
        public void updateCurrency(int currencyId) {
        }

        @Override
        public void updateFiltersType(TableType tableType) {
        }

        @Override
        public void updateFilters(Map<Integer, TableFiltersData> tableFilters, TableType tableType) {
        }

        @Override
        public void onDrawerClose() {
        }
    }
}
