/*
 * Shows a ring table's short and long descriptions from the cached ring summary, as the details
 * tab of the ring table dialog. onCreateView finds the two text views, and onGameServiceConnected
 * fills them once the game service connects.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_ring.ring_table;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class TableDetailsFragment extends StockFragment {
    private static final String TAG = "TableDetailsFragment";
    /**
     * This key differs from the dialog's key, so the arguments must come from this class's
     * makeBundle.
     */
    private static final String ARGUMENT_TABLE_ID = TAG + "_argument_table_id";

    public static Bundle makeBundle(int tableId) {
        final Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_TABLE_ID, tableId);
        return bundle;
    }

    private PokerTextView shortText;
    private PokerTextView longText;

    public TableDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        shortText = view.findViewById(R.id.table_details_short_text);
        longText = view.findViewById(R.id.table_details_long_text);
        return view;
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.fragment_table_details_layout;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        RingSummariesData data = pokerData.getRingSummaries(getArguments().getInt(ARGUMENT_TABLE_ID));
        // A missing summary leaves both text views unchanged.
        if (data == null) return;
        // The description goes to the short view and the extended description to the long one.
        shortText.setText(data.getDescription());
        longText.setText(data.getDescriptionExt());
    }

}
