/*
 * Shows the end of a tournament. The static show method turns the server's result into plain
 * arguments: the place, the prize already formatted in the currency, and whether to show the
 * verification note. It then shows the dialog under a fixed tag, and onDialogViewCreated reads
 * only those arguments back. Because the prize is formatted before it is stored, the dialog never
 * needs the currency data again, even after it is recreated.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.PokerLog;

/**
 * Tells the player the place they finished a tournament in and the prize won, if any.
 */
public class TournamentEndDialog extends StockAlertDialogFragment {

    /**
     * Also serves as the fragment tag, which is how show finds a dialog it already created.
     */
    private static final String TAG = TournamentEndDialog.class.getSimpleName();
    private static final String PLACE = "place";
    private static final String FORMATTED_PRIZE = "formatted_prize";
    private static final String SHOW_VERIFY_NOTE = "show_verify_note";

    /**
     * Shows the result; a dialog already on screen keeps its result. The verification note is
     * shown with a prize when withdrawals require a verified account.
     */
    public static void show(FragmentManager fm, TournamentEndResultData resultData, CurrencyData currencyData,
                            boolean isWithdrawalRequireVerification) {
        // Reusing the instance found by the tag keeps this FragmentManager to a single
        // tournament-end dialog.
        TournamentEndDialog dialog = (TournamentEndDialog) fm.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new TournamentEndDialog();
        }
        // The isAdded check is what keeps the shown result: arguments are written only to an
        // instance that is not yet attached.
        if (!dialog.isAdded()) {
            // Only a prize above zero counts. A prize of 0 stores a null prize string and never
            // shows the verification note, even when withdrawals require verification.
            boolean hasPrize = resultData.getPrize() > 0;
            Bundle bundle = new Bundle();
            bundle.putInt(PLACE, resultData.getPlace());
            bundle.putString(FORMATTED_PRIZE, hasPrize ? currencyData.getUserFriendlyValue(resultData.getPrize()) : null);
            bundle.putBoolean(SHOW_VERIFY_NOTE, hasPrize && isWithdrawalRequireVerification);
            dialog.setArguments(bundle);
            // show throws once the activity has saved its state; the result is then only logged.
            try {
                dialog.show(fm, TAG);
            } catch (Exception e) {
                PokerLog.d(TAG, e.getMessage());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tournament_end_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        PokerTextView place = contentView.findViewById(R.id.tournament_end_place);
        PokerTextView prize = contentView.findViewById(R.id.tournament_end_prize);
        View verifyNote = contentView.findViewById(R.id.tournament_end_verify_note);

        // The place comes straight from the result; how it is worded as an ordinal is left to
        // FormattingUtil.formatOrderNumber.
        place.setText(getString(R.string.tournament_end_place, FormattingUtil.formatOrderNumber(arguments.getInt(PLACE))));
        String formattedPrize = arguments.getString(FORMATTED_PRIZE);
        // A null prize string, which show stores when there was no prize, hides the prize line.
        prize.setVisibility(formattedPrize == null ? View.GONE : View.VISIBLE);
        prize.setText(getString(R.string.tournament_end_prize, formattedPrize));
        // The flag was already combined with hasPrize in show, so it is used here as is.
        verifyNote.setVisibility(arguments.getBoolean(SHOW_VERIFY_NOTE) ? View.VISIBLE : View.GONE);

        contentView.findViewById(R.id.tournament_end_ok).setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
