/*
 * Shows a dialog about a mix ring table: its name, player counts, rotation interval and the game
 * variants it rotates through, with optional take-seat and cancel buttons. onDialogViewCreated
 * wires the views and buttons. When the game service connects, onGameServiceConnected looks up the
 * table's ring summary and fills the header. It then applies mix details already cached on the
 * summary, or sends a MixTableDetailsRequest and shows a loader. onMixTableDetails hides the
 * loader, sets the rotation text and rebuilds the variant list, whose rows bindItem fills from
 * MixTableGameVariantUIData.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_ring.mix_table;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.MixTableDetailsRequest;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.service.controlers.MixTableDetailsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerUtil;

public class MixTableDetailsDialog extends StockAlertDialogFragment implements MixTableDetailsCallback {

    /**
     * Argument keys read back in onDialogViewCreated and onGameServiceConnected; callers should
     * build the arguments with makeBundle so that both keys are present.
     */
    private static final String TABLE_ID = "table_id";
    private static final String SHOW_BUTTONS = "show_buttons";

    /**
     * Builds the argument bundle; passing showButtons false hides both the take-seat and cancel
     * buttons.
     */
    public static Bundle makeBundle(int tableId, boolean showButtons) {
        Bundle argument = new Bundle();
        argument.putInt(TABLE_ID, tableId);
        argument.putBoolean(SHOW_BUTTONS, showButtons);
        return argument;
    }

    /**
     * Variant list adapter, created with the fragment so it already exists when details arrive;
     * bindItem writes each row.
     */
    private final RecyclerAdapter<MixTableGameVariantUIData> listRecyclerAdapter = new RecyclerAdapter<>(
            new MixTableVariantItemHolderFactory(),
            new RecyclerViewBinder<>((holder, data, position) -> bindItem((MixTableVariantItemHolderFactory.ItemViewHolder) holder, data, position)),
            true,
            false
    );


    /**
     * Header views are assigned in onDialogViewCreated and written by updateTableDataUI and
     * onMixTableDetails, so those two need the view to have been created first.
     */
    private PokerTextView tableNameTextView;
    private PokerTextView numOfPlayersTextView;
    private PokerTextView rotateEveryTextView;

    private ProgressBar loaderProgressBar;


    /**
     * Fills one variant row with the variant name, the limit title, the ante, the bring-in and the
     * blinds. The name comes from the lobby filter string resources and is prefixed with the
     * adapter position.
     */
    private void bindItem(MixTableVariantItemHolderFactory.ItemViewHolder holder, MixTableGameVariantUIData data, int position) {
        final int variantResId = Filters.getResIdForFilterValue(data.getVariant(), Filters.VARIANT_ID);

        holder.variantTextView.setText(position + ". " + getContext().getString(variantResId));
        holder.limitTextView.setText(PokerUtil.getLimitTitle(getContext(), data.getLimit()));

        // An ante of zero or less shows a dash instead of a formatted amount; the bring-in below
        // follows the same rule.
        if (data.getAnte() > 0) {
            holder.anteTextView.setText(data.getUserFriendlyValue(data.getAnte()));
        } else {
            holder.anteTextView.setText("-");
        }

        if (data.getBringIn() > 0) {
            holder.bringInTextView.setText(data.getUserFriendlyValue(data.getBringIn()));
        } else {
            holder.bringInTextView.setText("-");
        }

        // The second figure is always double the stored blind, formatted in the same currency; a
        // blind of 50 shows as the currency's rendering of 50 and 100, joined by a slash.
        holder.blindsTextView.setText(data.getUserFriendlyValue(data.getBlind())
                + "/" + data.getUserFriendlyValue(data.getBlind() * 2));
    }

    @Override
    protected int getLayout() {
        return R.layout.mix_table_details_dialog_layout;
    }

    @Override
    protected Drawable getBackground() {
        return new ColorDrawable(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstance) {

        final int tableId = getArguments().getInt(TABLE_ID);
        // Defaults to true, so arguments without the flag show both buttons.
        final boolean showButtons = getArguments().getBoolean(SHOW_BUTTONS, true);

        final RecyclerView recyclerView = view.findViewById(R.id.variantsRecyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The divider follows the vertical orientation of the linear layout manager.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setAdapter(listRecyclerAdapter);

        tableNameTextView = view.findViewById(R.id.tableNameTextView);
        numOfPlayersTextView = view.findViewById(R.id.numOfPlayersTextView);
        rotateEveryTextView = view.findViewById(R.id.rotateEveryTextView);
        loaderProgressBar = view.findViewById(R.id.loaderProgressBar);

        final View cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> dismiss());

        final View takeSeatButton = view.findViewById(R.id.takeSeatButton);
        // Both buttons share the one flag, so neither is shown when it is false.
        takeSeatButton.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        // Take-seat posts a ring-table join request for this table id, then closes the dialog.
        takeSeatButton.setOnClickListener(v -> {
            openTable(tableId);
            dismiss();
        });

        return builder.create();
    }

    private void openTable(final int tableId) {
        sendLocalMessage(LocalJoinTableRequest.create(tableId, TableType.RING));
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // Reads the cached ring summary for this table; if there is none, the dialog has nothing
        // to show and closes at once.
        final int tableId = getArguments().getInt(TABLE_ID);
        final RingSummariesData ringSummariesData = pokerData.getRingSummaries(tableId);

        if (ringSummariesData == null) {
            dismiss();
            return;
        }
        // The currency is resolved from the summary's currency id and is used to format every
        // amount in the variant rows.
        final CurrencyData currencyData = pokerData.getCurrencyForId(ringSummariesData.getCurrency());

        updateTableDataUI(ringSummariesData);

        // Mix details may already be cached on the summary. If they are not, they are requested
        // and the loader stays visible until onMixTableDetails receives non-null data.
        if (ringSummariesData.getMixTableDetailsData() == null) {
            sendMessage(MixTableDetailsRequest.create(tableId));
            displayLoader(true);
        } else {
            onMixTableDetails(ringSummariesData.getMixTableDetailsData(), currencyData);
        }
    }

    private void displayLoader(boolean visibility) {
        loaderProgressBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies mix details, whether cached or delivered through MixTableDetailsCallback. Null data
     * is ignored and leaves the loader showing. The variant list is rebuilt through the adapter's
     * async update with freshly created UI items.
     */
    @Override
    public void onMixTableDetails(MixTableDetailsData data, CurrencyData currencyData) {
        if (data == null) return;

        displayLoader(false);

        rotateEveryTextView.setText(getString(R.string.rotate_every_with_placeholder, data.getRotateEvery()));

        listRecyclerAdapter.updateListAsync(() -> MixTableGameVariantUIData.create(data.getTables(), currencyData));
    }

    @Override
    public void mixTableVariantUpdated(TableData data) {
    }

    /**
     * Writes the table name and a player line: seated players over the maximum, plus the waiting
     * count only when someone is waiting. With 5 of 9 seated and 2 waiting, the two formatted
     * strings are joined by a bullet; with nobody waiting, only the first is shown.
     */
    private void updateTableDataUI(final RingSummariesData ringSummariesData) {
        tableNameTextView.setText(ringSummariesData.getName());

        int numOfPlayers = ringSummariesData.getPlayerCount();
        int availableSeats = ringSummariesData.getMaxPlayers();
        int numOfPlayersWaitingTable = ringSummariesData.getWaitingList();

        final String tablePlayerSeats = getString(R.string.players_with_placeholder, numOfPlayers, availableSeats);
        final String tableWaitingSeats = getString(R.string.players_waiting_with_placeholder, numOfPlayersWaitingTable);

        final StringBuilder players = new StringBuilder(tablePlayerSeats);

        if (numOfPlayersWaitingTable > 0) {
            players.append(" \u2022 ").append(tableWaitingSeats);
        }

        numOfPlayersTextView.setText(players);
    }
}
