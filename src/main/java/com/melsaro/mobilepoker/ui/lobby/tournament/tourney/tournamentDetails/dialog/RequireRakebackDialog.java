/*
 * Shows a dialog telling the player how much rake they still need before they can register for a
 * tournament, with the amount formatted in that tournament's currency. The caller builds the
 * arguments with makeBundle. The dialog view is created first, which stores the message view. When
 * the game service connects, the tournament and its currency are looked up, and the message is
 * filled in. If the lookup fails, the dialog closes. The OK button only dismisses.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class RequireRakebackDialog extends StockAlertDialogFragment {

    /**
     * Argument keys shared by makeBundle and the getArguments reads below.
     */
    private final static String AMOUNT_OF_RAKE_PAID = "amount_of_rake_paid";
    private final static String AMOUNT_OF_RAKE_NEEDED = "amount_of_rake_needed";
    private final static String TOURNAMENT_ID = "tournament_id";

    /**
     * Assigned in onDialogViewCreated and written by setupUI, so setupUI relies on the view having
     * been created first.
     */
    private PokerTextView errorMessageTextView;

    /**
     * Packs the values under the keys above, for use as the fragment's arguments. For example,
     * makeBundle(50, 200, 7) leads to a message showing 200 formatted in tournament 7's currency.
     */
    public static Bundle makeBundle(long amountOfRakePaid, long amountOfRakeNeeded, int tournamentId) {
        Bundle bundle = new Bundle();
        bundle.putLong(AMOUNT_OF_RAKE_PAID, amountOfRakePaid);
        bundle.putLong(AMOUNT_OF_RAKE_NEEDED, amountOfRakeNeeded);
        bundle.putInt(TOURNAMENT_ID, tournamentId);
        return bundle;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Looks up the tournament by the id from the arguments. A missing summary leaves
        // currencyData null, which takes the dismiss branch.
        TournamentSummaries tournamentSummaries = pokerData.getTournamentSummaries(getArguments().getInt(TOURNAMENT_ID));
        CurrencyData currencyData = tournamentSummaries != null
                ? pokerData.getCurrencyForId(tournamentSummaries.getCurrency())
                : null;

        // Without a currency the amount cannot be formatted, so the dialog closes instead of
        // showing an incomplete message.
        if (currencyData != null) {
            setupUI(currencyData);
        } else {
            dismiss();
        }
    }

    private void setupUI(CurrencyData currencyData) {
        // Only the needed amount appears in the text; it is passed as the format argument of the
        // localized string.
        long rakeNeeded = getArguments().getLong(AMOUNT_OF_RAKE_NEEDED);
        String formattedRake = currencyData.getUserFriendlyValue(rakeNeeded);
        String errorMessage = getContext().getString(R.string.tournament_registration_not_enough_rakeback, formattedRake);
        errorMessageTextView.setText(errorMessage);
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The layout must contain both ids; OK just closes the dialog.
        view.findViewById(R.id.ok).setOnClickListener(v -> dismiss());
        errorMessageTextView = view.findViewById(R.id.error_message);
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.require_rakeback_dialog_layout;
    }
}
