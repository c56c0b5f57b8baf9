/*
 * Lists the seats of a ring table with each player's name and chips, as one tab of the ring table
 * details pager. When the game service connects, it reads the cached table information and ring
 * summary for the table id. It passes the player list, the default currency and the seat count to
 * update. onPlayerListChanged calls update the same way with values from its caller. update
 * replaces the adapter's list asynchronously, and onBind writes each row, leaving the name and
 * money blank for a null entry.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_ring.ring_table;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.service.controlers.RingDetailDialogCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PeopleOnTableFragment extends StockFragment implements RingDetailDialogCallback {

    private static final String TAG = "PeopleOnTableFragment";
    /**
     * The key is prefixed with this class's tag, so it differs from the dialog's key of the same
     * name; this fragment's arguments must be built with its own makeBundle.
     */
    private static final String ARGUMENT_TABLE_ID = TAG + "_argument_table_id";

    public static Bundle makeBundle(int tableId) {
        final Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_TABLE_ID, tableId);
        return bundle;
    }

    /**
     * Rows are written by onBind through the binder lambda.
     */
    private final RecyclerAdapter<PersonOnTableUIData> recyclerAdapter = new RecyclerAdapter<>(
            new PeopleOnTableItemHolderFactory(),
            new RecyclerViewBinder<>((holder, data, position) -> onBind((PeopleOnTableItemHolderFactory.ItemViewHolder) holder, data, position))
    );


    public PeopleOnTableFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the view; the recycler view is looked up in it and wired to
        // the adapter.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.people_on_table_recycler_view);
        setupRecyclerView(recyclerView, recyclerAdapter);
        return view;
    }

    @Override
    protected int getLayout(final ScreenOrientation orientation) {
        return R.layout.fragment_people_on_table_layout;
    }


    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        final int tableId = getArguments().getInt(ARGUMENT_TABLE_ID);
        final TableInformationData tableInformationData = pokerData.getTableInformation(tableId);
        final RingSummariesData ringSummariesData = pokerData.getRingSummaries(tableId);
        // Both caches must hold the table; otherwise the list keeps whatever it already shows.
        if (tableInformationData == null || ringSummariesData == null) return;
        // Amounts are formatted in the default currency, and the seat count comes from the ring
        // summary.
        update(tableInformationData.getPlayers(), pokerData.getDefaultCurrency(), ringSummariesData.getMaxSeatsPerTable());
    }

    /**
     * When no player is seated, the list becomes maxSeats empty entries, so with maxSeats 9 it
     * shows nine numbered blank rows. Otherwise the given list is used as is, null seats included.
     */
    public void update(List<PlayerData> players, final CurrencyData currencyData, final int maxSeats) {
        if (areAllPlayersNull(players)) {
            recyclerAdapter.updateListAsync(() -> {
                final List<PlayerData> items = new ArrayList<>();
                for (int i = 0; i < maxSeats; i++) {
                    items.add(null); //filling all seats with null, empty seat is drawn if data is null
                }
                return PersonOnTableUIData.create(items, currencyData);
            });
        } else {
            recyclerAdapter.updateListAsync(() -> PersonOnTableUIData.create(players, currencyData));
        }

    }

    private void setupRecyclerView(RecyclerView recyclerView, final RecyclerAdapter<PersonOnTableUIData> recyclerAdapter) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void onBind(final PeopleOnTableItemHolderFactory.ItemViewHolder holder, final PersonOnTableUIData data, int position) {
        // Seat numbers start at 1 and follow adapter position, so position 0 shows as "1.".
        holder.personNumber.setText(String.format(Locale.getDefault(), "%d.", position + 1));
        // A null entry means an empty seat. Both texts are cleared because a recycled holder may
        // still carry an earlier player's text.
        if (data == null) {
            holder.personName.setText("");
            holder.personCashOnTable.setText("");
            return;
        }
        holder.personName.setText(data.getName());
        holder.personCashOnTable.setText(data.getUserFriendlyMoney());
    }

    /**
     * Also returns true for an empty list, because no element is found to be non-null; update then
     * fills maxSeats blank rows.
     */
    private boolean areAllPlayersNull(List<PlayerData> players) {
        for (PlayerData player : players) {
            if (player != null) return false;
        }
        return true;
    }

    /**
     * Path for player list changes; the currency and seat count come from the caller rather than
     * from the caches.
     */
    @Override
    public void onPlayerListChanged(List<PlayerData> players, final CurrencyData currencyData, final int maxSeats) {
        update(players, currencyData, maxSeats);
    }
}
