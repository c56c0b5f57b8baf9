/*
 * Lists the tables of a running tournament: each row shows a table number, the lowest and highest
 * chip stack, and the player count. A row can be expanded to show its players, or tapped to open
 * that table. When the game service connects, the fragment reads the tournament summary named by
 * its arguments and passes it to tournamentInfo, which groups players by table id and gives the
 * tables to the adapter. Expanding adds player rows after the table row, and collapsing removes
 * the same count, so the table's player list must not change in between.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTournamentTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerDataDispatcher;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TourneyStatus;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes.TournamentPlayerUIData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.MarginItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TournamentDetailsTablesFragment extends StockFragment implements TournamentDetailsCallback {

    /**
     * Every bound row goes through this one dispatcher. The cast to ItemViewHolder relies on the
     * holder factory producing that type for every non-empty item, and an empty list is routed to
     * onBindEmptyView.
     */
    private final RecyclerAdapter<RecyclerData> recyclerAdapter =
            new RecyclerAdapter<>(new TournamentDetailsTableItemHolderFactory(), new RecyclerViewBinder(new RecyclerDataDispatcher<RecyclerData>() {

                @Override
                public void onData(RecyclerView.ViewHolder holder, RecyclerData item, int position) {
                    onBindItem((TournamentDetailsTableItemHolderFactory.ItemViewHolder) holder, item);
                }

                @Override
                public void onEmptyData(EmptyItemViewHolder holder) {
                    onBindEmptyView(holder);
                }
            }));

    /**
     * Replaces the whole list at once, unlike updatePlayerList, which edits a copy asynchronously.
     */
    private void updateTableList(@NonNull List<RecyclerData> data) {
        recyclerAdapter.updateList(data);
    }

    // Inserts the players right below the table row, or removes them again when toAdd is null.
    private void updatePlayerList(@Nullable List<TournamentPlayerUIData> toAdd, int tableSize, int position) {
        // The copy is taken when the click happens, before the async work, so the lambda edits a
        // snapshot and never the adapter's live list.
        List<RecyclerData> currentList = new ArrayList<>(recyclerAdapter.getPrimaryItems());
        recyclerAdapter.updateListAsync(() -> {
            // The affected rows run from position+1 to position+tableSize inclusive. For example,
            // a table at position 2 with 3 players gives start 3 and end 5.
            int start = position + 1;
            int end = position + tableSize;
            if (toAdd != null) {
                // The loop stops on start while i indexes toAdd, so toAdd must hold at least
                // tableSize entries. They go in at start, start+1, and so on, in list order.
                for (int i = 0; start <= end; i++) {
                    currentList.add(start, toAdd.get(i));
                    start++;
                }
            } else {
                // Removal runs from end down to start, so removing one row never shifts the
                // indices of the rows still to be removed.
                for (int i = end; i >= start; i--) {
                    currentList.remove(i);
                }
            }

            return currentList;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view comes from the layout returned by getLayout, which must contain this
        // RecyclerView id.
        RecyclerView recyclerView = view.findViewById(R.id.tournament_tables_recycler_view);
        setupRecyclerView(recyclerAdapter, recyclerView);
        return view;
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The arguments must carry the table id and table type, or these reads fail.
        int tableId = getArguments().getInt(TournamentDetailsActivity.TABLE_ID_PARAM);
        TableType tableType = TableType.getByValue(getArguments().getInt(TournamentDetailsActivity.TABLE_TYPE_PARAM));
        // For any other table type, nothing is read and the list is left as it is.
        if (tableType == TableType.TOURNAMENT || tableType == TableType.SPIN_N_GO || tableType == TableType.SIT_N_GO) {
            // The cast assumes the summaries stored for these three types are TournamentSummaries.
            TournamentSummaries tableSummariesData = (TournamentSummaries) pokerData.getTableSummariesData(tableType, tableId);
            tournamentInfo(tableSummariesData, pokerData.getMemberProfile().getId(), pokerData.getCurrencyForId(tableSummariesData.getCurrency()), pokerData.getSettings().getTournamentBreakMinutes(), pokerData.getSettings().shouldShortenNumbers());
        }
    }

    @Override
    public void tournamentInfo(TournamentSummaries summaries, int profileId, CurrencyData currencyData, int breakMinutes, boolean shouldShortenNumbers) {
        TournamentInformationData data = summaries.getTournamentInformationData();
        // Without information data, the method returns and keeps whatever list is already shown.
        if (data == null) {
            return;
        }

        // Any status other than the two running states clears the list, so the empty view shows
        // the no-active-tables text.
        if (summaries.getStatus2() != TourneyStatus.RUNNING_WITH_LATE_REGISTRATION.getValue() && summaries.getStatus2() != TourneyStatus.RUNNING_REGISTRATION_CLOSED.getValue()) {
            updateTableList(new ArrayList<>());
            return;
        }

        List<TournamentInformationData.Player> players = data.getPlayerDataList();
        Map<Integer, TournamentDetailsTableData> tableIdMap = new HashMap<>();
        if (players != null) {
            for (TournamentInformationData.Player player : players) {
                // Players with zero chips are skipped, so a table whose players all have zero
                // chips gets no row.
                if (player.getNbChips() == 0) {
                    continue;
                }

                int tableId = player.getIdTable();
                TournamentDetailsTableData tableData = tableIdMap.get(tableId);
                int chips = player.getNbChips();
                if (tableData != null) {
                    // The first player sets both low and high, and later stacks widen the range.
                    // For example, chips of 500, 200 and 900 give low 200 and high 900. The
                    // else-if is enough because low never exceeds high.
                    if (tableData.getLow() > chips) {
                        tableData.setLow(chips);
                    } else if (tableData.getHigh() < chips) {
                        tableData.setHigh(chips);
                    }
                    tableData.addPlayer(player);
                } else {
                    tableData = new TournamentDetailsTableData(summaries);
                    tableData.setHigh(chips);
                    tableData.setLow(chips);
                    tableData.addPlayer(player);
                    tableData.setTableId(tableId);
                    tableIdMap.put(tableId, tableData);
                }
            }
        }

        // Rows follow the HashMap's iteration order, not table id order, and the table numbers
        // shown follow the same order.
        updateTableList(new ArrayList<>(tableIdMap.values()));
    }

    private void onBindEmptyView(EmptyItemViewHolder holder) {
        holder.title.setText(R.string.no_active_tables);
    }

    private void onBindItem(TournamentDetailsTableItemHolderFactory.ItemViewHolder holder, @NonNull RecyclerData item) {
        // Holders are reused, so every view's visibility is reset here before the table or player
        // layout is chosen.
        holder.numOfPlayers.setVisibility(View.VISIBLE);
        holder.expandIcon.setVisibility(View.VISIBLE);
        holder.listNum.setVisibility(View.VISIBLE);
        holder.high.setVisibility(View.VISIBLE);
        holder.low.setVisibility(View.VISIBLE);
        holder.expandIconContainer.setVisibility(View.VISIBLE);
        holder.expandedViewPlayerName.setVisibility(View.GONE);
        holder.expandedViewPlayerChips.setVisibility(View.GONE);

        if (item instanceof TournamentDetailsTableData) {
            TournamentDetailsTableData tableData = (TournamentDetailsTableData) item;
            // Tapping anywhere on a table row opens that table. The expand control has its own
            // listener.
            holder.container.setOnClickListener(v -> openTournamentTable(tableData));

            // The number counts table rows only, so the first table shows "1" and player rows
            // are skipped.
            holder.listNum.setText(String.valueOf(getTableNumber(tableData)));
            holder.low.setText(String.valueOf(tableData.getLow()));
            holder.high.setText(String.valueOf(tableData.getHigh()));
            holder.numOfPlayers.setText(String.valueOf(tableData.getPlayersList().size()));
            // The icon follows the expanded flag stored on the data, so a recycled holder shows
            // the right state.
            holder.updateExpandIcon(tableData.isExpanded());
            holder.expandIconContainer.setOnClickListener(v -> {
                List<TournamentInformationData.Player> players = tableData.getPlayersList();
                // The result of toggle() decides whether to add or remove rows. The position is
                // read when the click happens, so it reflects any rows inserted above since the
                // bind.
                if (holder.toggle()) {
                    updatePlayerList(TournamentPlayerUIData.create(players), players.size(), holder.getAdapterPosition());
                    // The flag is kept on the data, not the holder, so it survives rebinding.
                    tableData.expand();
                } else {
                    updatePlayerList(null, players.size(), holder.getAdapterPosition());
                    tableData.collapse();
                }
            });
        } else {
            // Any item that is not a table is treated as a player row. This relies on the list
            // holding only these two item types.
            TournamentPlayerUIData playerData = (TournamentPlayerUIData) item;
            holder.numOfPlayers.setVisibility(View.GONE);
            holder.expandIcon.setVisibility(View.GONE);
            holder.listNum.setVisibility(View.GONE);
            holder.high.setVisibility(View.GONE);
            holder.low.setVisibility(View.GONE);
            holder.expandIconContainer.setVisibility(View.GONE);
            holder.expandedViewPlayerName.setVisibility(View.VISIBLE);
            holder.expandedViewPlayerChips.setVisibility(View.VISIBLE);
            holder.expandedViewPlayerName.setText(playerData.getName());
            holder.expandedViewPlayerChips.setText(String.valueOf(playerData.getNbChips()));
        }
    }

    /**
     * Counts table rows up to and including the given one, skipping player rows. If the table is
     * not in the list, the result is the total number of tables.
     */
    private int getTableNumber(TournamentDetailsTableData tableData) {
        int number = 0;
        for (RecyclerData data : recyclerAdapter.getPrimaryItems()) {
            if (data instanceof TournamentDetailsTableData) {
                number++;
                if (data == tableData) {
                    break;
                }
            }
        }
        return number;
    }

    /**
     * Sends a local open request, then the server details and join requests for the table id, then
     * starts the table activity. The local switch request is sent only after that activity start.
     */
    private void openTournamentTable(TournamentDetailsTableData tableData) {
        sendLocalMessage(LocalOpenTournamentTableRequest.create(tableData));
        sendMessage(TableDetailsRequest.create(tableData.getTableId()));
        sendMessage(JoinTableRequest.create(tableData.getTableId()));
        getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), PokerTableActivity.class));
        sendLocalMessage(LocalSwitchTableRequest.create(tableData.getTableId()));
    }

    private void setupRecyclerView(RecyclerAdapter<RecyclerData> adapter, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider margin is the dimension resource, truncated to whole pixels by the int cast.
        recyclerView.addItemDecoration(new MarginItemDivider((int) getResources().getDimension(R.dimen.recycler_item_padding)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayout(@NonNull ScreenOrientation orientation) {
        // Both orientations use the same layout.
        return R.layout.portrait_landscape_tournament_details_tables_layout;
    }
}
