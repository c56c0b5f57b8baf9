/*
 * A pager dialog for a ring table, showing the table name as its title, people and details tabs,
 * and cancel and take-seat buttons. Its arguments carry the table id and are handed unchanged to
 * the section pager adapter, which builds each tab's own bundle. The title is filled when the game
 * service connects. Take-seat posts a ring join request for the same id and closes the dialog.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_ring.ring_table;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockPagerDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class RingTableDetailsDialog extends StockPagerDialogFragment {

    private static final String TAG = "RingTableDetailsDialog";
    /**
     * Public because the pager adapter reads the table id from this dialog's arguments using this
     * key.
     */
    public static final String ARGUMENT_TABLE_ID = TAG + "_argument_table_id";

    public static Bundle makeBundle(int tableId) {
        final Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_TABLE_ID, tableId);
        return bundle;
    }


    private PokerTextView tableNameTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tableNameTextView = view.findViewById(R.id.ring_details_dialog_title);

        final View cancelButton = view.findViewById(R.id.ring_details_dialog_cancel_button);
        cancelButton.setOnClickListener(v -> dismiss());

        final View takeSeatButton = view.findViewById(R.id.ring_details_dialog_take_seat_button);
        // The table id is read from the arguments when the button is clicked, not captured when
        // the view is created.
        takeSeatButton.setOnClickListener(v -> {
            final Bundle bundle = getArguments();
            final int tableId = bundle.getInt(ARGUMENT_TABLE_ID);
            sendLocalMessage(LocalJoinTableRequest.create(tableId, TableType.RING));
            dismiss();
        });

        return view;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        RingSummariesData data = pokerData.getRingSummaries(getArguments().getInt(ARGUMENT_TABLE_ID));
        // Without a cached summary, the title is left unchanged.
        if (data == null) return;
        tableNameTextView.setText(data.getName());
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new RingDetailDialogSectionPagerAdapter(getChildFragmentManager(), getLifecycle());
    }

    /**
     * Passes this dialog's own arguments, so the adapter finds ARGUMENT_TABLE_ID as set by
     * makeBundle.
     */
    @Override
    protected Bundle getSectionPagerAdapterBundle() {
        return getArguments();
    }

    @Override
    protected int getLayout() {
        return R.layout.ring_table_details_dialog_layout;
    }
}
