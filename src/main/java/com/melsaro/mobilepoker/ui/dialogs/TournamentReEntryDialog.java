/*
 * Offers to re-enter a tournament with one tap. The static show method reuses a fragment found by
 * tag or creates a new one, makes it non-cancelable, and attaches the tournament id, name and
 * formatted entry fee as arguments before showing it. onDialogViewCreated displays the name and
 * price. The re-enter button sends a registration request for the stored id and closes the dialog.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerLog;
import com.melsaro.mobilepoker.util.TournamentUtil;

public class TournamentReEntryDialog extends StockAlertDialogFragment {

    /**
     * Serves as both the log tag and the fragment tag, which limits a FragmentManager to one
     * instance of this dialog.
     */
    private static final String TAG = TournamentReEntryDialog.class.getSimpleName();
    private static final String TOURNAMENT_ID = "tournament_id";
    private static final String TOURNAMENT_NAME = "tournament_name";
    private static final String FORMATTED_ENTRY_FEE = "formatted_entry_fee";

    public static void show(FragmentManager fm, TournamentSummaries tournamentSummaries,
                            CurrencyData currencyData) {

        // Reusing an existing instance found by tag prevents stacked duplicates.
        TournamentReEntryDialog dialog = (TournamentReEntryDialog) fm.findFragmentByTag(TAG);

        if (dialog == null) {
            dialog = new TournamentReEntryDialog();
        }

        // Back presses and outside touches do not close the dialog, so only the cancel and
        // re-enter buttons can.
        dialog.setCancelable(false);

        // If the dialog is already added, nothing else happens: its arguments are not replaced, so
        // a second tournament offered meanwhile is not shown.
        if (!dialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt(TOURNAMENT_ID, tournamentSummaries.getId());
            bundle.putString(TOURNAMENT_NAME, tournamentSummaries.getName());
            // The fee text is formatted once, when show is called, from the currency, entry fee
            // and house-fee percentage.
            bundle.putString(FORMATTED_ENTRY_FEE, TournamentUtil.getBuyInTitle(currencyData, tournamentSummaries.getEntryFee(), tournamentSummaries.getHouseFeePercentage()));
            dialog.setArguments(bundle);

            // Any exception from show is logged at debug level and swallowed, so the dialog simply
            // does not appear.
            try {
                dialog.show(fm, TAG);
            } catch (Exception e) {
                PokerLog.d(TAG, e.getMessage());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tournament_re_entry_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View dialogView, AlertDialog.Builder adb, Bundle savedInstanceState) {

        // Reads the values that show stored; the dialog must be shown through show to have them.
        final int tournamentId = getArguments().getInt(TOURNAMENT_ID);
        String tournamentName = getArguments().getString(TOURNAMENT_NAME);
        String formattedEntryFee = getArguments().getString(FORMATTED_ENTRY_FEE);

        ImageView cancelButton = dialogView.findViewById(R.id.cancel);
        PokerTextView tournamentNameTextView = dialogView.findViewById(R.id.tournamentNameTextView);
        PokerTextView priceInfoTextView = dialogView.findViewById(R.id.priceInfoTextView);

        tournamentNameTextView.setText(tournamentName);
        priceInfoTextView.setText(getString(R.string.re_entry_price_with_amount, formattedEntryFee));

        cancelButton.setOnClickListener(v -> {
            dismiss();
        });

        // Re-entry uses the normal registration request for the same tournament id. The dialog
        // closes at once, without waiting for a server reply.
        dialogView.findViewById(R.id.reEnterButton).setOnClickListener(v -> {
            sendMessage(TournamentRegistrationRequest.register(tournamentId));
            dismiss();
        });

        return adb.create();
    }
}
