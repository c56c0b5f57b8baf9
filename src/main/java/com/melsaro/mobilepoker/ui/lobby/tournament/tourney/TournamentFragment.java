/*
 * Lobby screen that lists tournaments of one table type, chosen through the arguments bundle built
 * by makeBundle. createControllers reads that type and creates the view controller, and
 * createControllersView hands the controller the inflated view. Data arrives on two paths: the
 * current list when the game service connects, and later lists through updateTables, filtered by
 * type. onResume and onPause start and stop the controller's load timer, and onDestroyView
 * releases the list before the view goes away.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.os.Bundle;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class TournamentFragment extends StockFragment implements TournamentCallback {

    private static final String TAG = "TournamentFragment";
    private static final String TABLE_TYPE_PARAM = TAG + "_tableTypeParam";

    private TourneyFragmentViewController tourneyFragmentUIController;

    private TableType tableType;

    public TournamentFragment() {
    }

    /**
     * Stores the type as its int value. createControllers maps it back with TableType.getByValue,
     * so the fragment must carry these arguments before it is created.
     */
    public static Bundle makeBundle(TableType tableType) {
        final Bundle bundle = new Bundle();
        bundle.putInt(TABLE_TYPE_PARAM, tableType.getValue());
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        tourneyFragmentUIController.startLoadTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        tourneyFragmentUIController.stopLoadTimer();
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.tournament_lobby_fragment;
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        tableType = TableType.getByValue(getArguments().getInt(TABLE_TYPE_PARAM));
        this.tourneyFragmentUIController = new TourneyFragmentViewController(getStockActivity());
    }

    @Override
    public void createControllersView(View view) {
        super.createControllersView(view);
        tourneyFragmentUIController.initView(view);

    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter first recycles the rows, and recycling cancels their countdown
        // timers.
        tourneyFragmentUIController.releaseView();
        super.onDestroyView();
    }

    @Override
    public void onGameServiceConnected(final PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Fills the list from the service's current data for this table type, without waiting for
        // an updateTables push.
        tourneyFragmentUIController.updateData(pokerData.getTableSummariesDataList(tableType), pokerData.getDefaultCurrency(), pokerData.getTickets());
    }

    @Override
    public void updateTables(List<TournamentSummaries> tournamentSummaries, TableType tableType, CurrencyData currencyData, List<Ticket> tickets) {
        // Lists for any other table type are ignored, so this screen only shows its own type.
        if (this.tableType == tableType) {
            tourneyFragmentUIController.updateData(tournamentSummaries, currencyData, tickets);
        }
    }
}
