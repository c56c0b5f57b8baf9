/*
 * Shows a tournament's blind structure in a recycler list. A BlindInformationRequest is sent
 * either when the game service connects, for the three tournament-like table types, or when
 * tournamentInfo delivers a summary. The reply arrives through blindInformation, which builds
 * blind rows plus at most one add-on break row and hands both lists to a two-list adapter. The
 * adapter calls back into viewBinder, which sends each row to the matching bind method.
 * shouldShortenNumbers is written by both entry points and read each time a blind row is bound.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.structure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.BlindData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.BlindInformationRequest;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.TwoListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.IRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.service.controlers.BlindCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.MarginItemDivider;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.ArrayList;
import java.util.List;

public class TournamentDetailsStructureFragment extends StockFragment implements TournamentDetailsCallback, BlindCallback {

    /**
     * The casts rely on the factory creating an ItemViewHolder for main rows and an
     * AddOnViewHolder for secondary rows, and on the adapter passing BlindUIData and
     * AddOnBreakUIData in those positions; any other pairing throws a ClassCastException.
     */
    private final IRecyclerViewBinder<RecyclerData> viewBinder = new IRecyclerViewBinder<RecyclerData>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, RecyclerData dataItem, int position) {
            onBindItem((TournamentDetailsStructureItemHolderFactory.ItemViewHolder) holder, (BlindUIData) dataItem);
        }

        @Override
        public void onEmptyItem(EmptyItemViewHolder holder) {
            onBindEmptyView(holder);
        }

        @Override
        public void onSecondaryItem(RecyclerView.ViewHolder holder, RecyclerData secondaryDataItem) {
            onBindItem((TournamentDetailsStructureItemHolderFactory.AddOnViewHolder) holder, (AddOnBreakUIData) secondaryDataItem);
        }
    };
    private final ItemHolderFactory itemHolderFactory = new TournamentDetailsStructureItemHolderFactory();
    /**
     * Created once per fragment instance and attached to the recycler view in onCreateView, so
     * replies that arrive later update this same adapter.
     */
    private final TwoListRecyclerAdapter<BlindUIData, AddOnBreakUIData> recyclerAdapter = new TwoListRecyclerAdapter<>(itemHolderFactory, viewBinder);
    /**
     * Stays false until the settings or tournamentInfo provide a value; rows bound before then
     * show full numbers.
     */
    private boolean shouldShortenNumbers = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.tournament_structure_recycler_view);
        setupRecyclerView(recyclerAdapter, recyclerView);
        return view;
    }

    @Override
    public void onGameServiceConnected(PokerData data) {
        super.onGameServiceConnected(data);

        shouldShortenNumbers = data.getSettings().shouldShortenNumbers();

        // Requires fragment arguments; Bundle.getInt returns 0 when a key is absent.
        int idTable = getArguments().getInt(TournamentDetailsActivity.TABLE_ID_PARAM);
        TableType tableType = TableType.getByValue(getArguments().getInt(TournamentDetailsActivity.TABLE_TYPE_PARAM));
        // Only tournament, Spin & Go and Sit & Go tables ask for blind information here, and only
        // when their summary carries tournament information.
        if (tableType == TableType.TOURNAMENT || tableType == TableType.SPIN_N_GO || tableType == TableType.SIT_N_GO) {
            TournamentSummaries tournamentSummary = (TournamentSummaries) data.getTableSummariesData(tableType, idTable);
            if (tournamentSummary.getTournamentInformationData() != null) {
                // To get information about blind values for this tournament.
                sendMessage(BlindInformationRequest.create(tournamentSummary.getTournamentInformationData()
                        .getIdTournament()));
            }
        }
    }

    /**
     * An addOnsPeriod of zero or less leaves the secondary list empty; otherwise a single break
     * row is added with start minute 0, and addOnsPeriod is passed on to the adapter with both
     * lists.
     */
    @Override
    public void blindInformation(List<BlindData> blindDataList, int addOnsPeriod, int addOnsDurationMinutes) {
        List<AddOnBreakUIData> addOnBreaks = new ArrayList<>();
        if (addOnsPeriod > 0) {
            addOnBreaks.add(AddOnBreakUIData.create(addOnsDurationMinutes, 0));
        }
        // A null blind list from the server reaches the adapter as null, since BlindUIData.create
        // returns null for it.
        recyclerAdapter.updateList(BlindUIData.create(blindDataList), addOnBreaks, addOnsPeriod, true);
    }

    private void onBindEmptyView(EmptyItemViewHolder holder) {
        holder.title.setText(R.string.no_available_blind_info);
    }

    private void onBindItem(TournamentDetailsStructureItemHolderFactory.ItemViewHolder holder, BlindUIData uiData) {
        // Numbers levels from 1 by adding one to the position id assigned in BlindUIData.create.
        holder.listNum.setText(String.valueOf(uiData.getIntId() + 1));
        // The second value is always twice the first: a blind of 50 is shown as the formatted
        // values of 50 and 100, joined by a slash. Ante and start minutes are printed without
        // formatting.
        holder.blind.setText(FormattingUtil.getFormattedValue(uiData.getBlind(), shouldShortenNumbers) + "/" + FormattingUtil.getFormattedValue(uiData.getBlind() * 2, shouldShortenNumbers));
        holder.ante.setText(String.valueOf(uiData.getAnte()));
        holder.periodStartMinutes.setText(String.valueOf(uiData.getPeriodStartMinutes()));
    }

    private void onBindItem(TournamentDetailsStructureItemHolderFactory.AddOnViewHolder holder, AddOnBreakUIData uiData) {
        holder.addOnBreak.setText(getString(R.string.add_on_break_duration, uiData.getDurationMinutes()));
        // A start minute of 0, as on the break row built in blindInformation, leaves this view's
        // text as it was, either the layout's text or the text from an earlier bind of this
        // holder.
        if (uiData.getPeriodStartMinutes() != 0) {
            holder.periodStartMinutes.setText(String.valueOf(uiData.getPeriodStartMinutes()));
        }
    }

    private void setupRecyclerView(TwoListRecyclerAdapter<BlindUIData, AddOnBreakUIData> recyclerAdapter, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getDimension returns pixels as a float, and the int cast drops any fraction.
        recyclerView.addItemDecoration(new MarginItemDivider((int) getResources().getDimension(R.dimen.recycler_item_padding)));
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Requests blind levels by the summary's own id and replaces the shortening flag taken from
     * the settings.
     */
    @Override
    public void tournamentInfo(TournamentSummaries tournamentSummary, int playerId, CurrencyData currencyData, int breakTimeMinutes, boolean shouldShortenNumbers) {
        sendMessage(BlindInformationRequest.create(tournamentSummary.getId()));
        this.shouldShortenNumbers = shouldShortenNumbers;
    }

    /**
     * Both screen orientations use the same layout.
     */
    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.portrait_landscape_tournament_details_structure_layout;
    }
}
