/*
 * Shows a tournament add-on offer during a break and sends the player's answer. The text shows
 * twice the startup chips and a price built from the entry fee and, unless fees are waived, a
 * house fee. A pause view counts down to the break end. Buy and cancel each send their server
 * request, then a LocalAddOnConsumedRequest for the table, then close the dialog. A CountDownTimer
 * closes the dialog on its own once the break end timestamp is reached.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalAddOnConsumedRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.customViews.TablePauseView;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class AddOnDialog extends StockAlertDialogFragment {

    public static String TAG = "AddOnDialog";
    /**
     * Argument keys are prefixed with TAG. They are only read back in onDialogViewCreated, so
     * arguments must be built with makeBundle.
     */
    private final static String TOURNAMENT_SUMMARIES = TAG + "tournament_summaries";
    private final static String CURRENCY_DATA = TAG + "currency_data";
    private static final String TABLE_ID_ARG = TAG + "table_id";

    private TablePauseView tablePausedView;
    /**
     * Set only when the break end is still in the future. onDestroyView cancels it and clears it.
     */
    private CountDownTimer countDownTimer;

    /**
     * onDialogViewCreated casts these entries back and calls methods on the summaries and currency
     * data, so both objects are needed.
     */
    public static Bundle makeBundle(TournamentSummaries tournamentSummaries, int tableId, CurrencyData currencyData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TOURNAMENT_SUMMARIES, tournamentSummaries);
        bundle.putSerializable(CURRENCY_DATA, currencyData);
        bundle.putInt(TABLE_ID_ARG, tableId);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        int tableId = getArguments().getInt(TABLE_ID_ARG);
        TournamentSummaries tournamentSummaries = (TournamentSummaries) getArguments().getSerializable(TOURNAMENT_SUMMARIES);
        CurrencyData currencyData = (CurrencyData) getArguments().getSerializable(CURRENCY_DATA);

        PokerTextView addonAmount = view.findViewById(R.id.addonChipsAmount);
        PokerTextView addonPrice = view.findViewById(R.id.addonChipsCost);
        // With no fees, only the entry fee is shown. Otherwise the text is "fee+house fee", where
        // the house fee is getHouseFeePercentage() percent of the entry fee.
        if (tournamentSummaries.isNoFeesOnRebuyAndAddOn()) {
            addonPrice.setText(getString(R.string.for_the_price_of_with_amount,
                    currencyData.getUserFriendlyValue(tournamentSummaries.getEntryFee())));
        } else {
            addonPrice.setText(getString(R.string.for_the_price_of_with_amount,
                    currencyData.getUserFriendlyValue(tournamentSummaries.getEntryFee()) + "+" +
                            currencyData.getUserFriendlyValue(tournamentSummaries.getEntryFee() * tournamentSummaries.getHouseFeePercentage() / 100)));
        }
        // The 2L keeps the product a long. Startup chips of 1500 show as 3000.
        addonAmount.setText(getString(R.string.you_can_add_on_with_amount, tournamentSummaries.getTournamentStartupChips() * 2L));

        int tournamentId = tournamentSummaries.getId();
        long breakEndTimestamp = tournamentSummaries.getBreakEndTimestamp();

        PokerButton addonBtn = view.findViewById(R.id.addonDialogAddonBtn);
        tablePausedView = view.findViewById(R.id.table_pause);
        // Called only after tablePausedView is assigned. Before that, gamePause does nothing.
        gamePause(breakEndTimestamp);

        // Sends the rebuy request for this tournament and table, then marks the add-on as consumed
        // locally.
        addonBtn.setOnClickListener(v -> {
            sendMessage(BuyChipsRequest.rebuy(tournamentId, tableId));
            sendLocalMessage(LocalAddOnConsumedRequest.create(tableId));
            dismiss();
        });

        PokerButton cancelBtn = view.findViewById(R.id.addonDialogCancel);
        cancelBtn.setOnClickListener(v -> {
            // Declining sends the reject request but still sends the same consumed message, so
            // both answers end the offer the same way.
            sendMessage(BuyChipsRequest.rejectRebuy(tournamentId, tableId));
            sendLocalMessage(LocalAddOnConsumedRequest.create(tableId));
            dismiss();
        });

        // If the break has already ended, no timer is created and the dialog stays open until a
        // button is pressed.
        long millis = breakEndTimestamp - System.currentTimeMillis();
        if (millis > 0) {
            countDownTimer = new CountDownTimer(millis, 500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // The timer can fire after the fragment is detached, so dismiss only while it
                    // is still added, and in the background too.
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                    cancel();
                }
            };
            countDownTimer.start();
        }

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onFinish from firing after the view is gone. Clearing the field
        // lets a recreated view start a new timer.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Callable from outside to update the pause end. It does nothing until onDialogViewCreated has
     * found the pause view.
     */
    public void gamePause(long pauseEndTimestamp) {
        if (tablePausedView != null) {
            tablePausedView.gamePause(pauseEndTimestamp, 0, false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.addon_dialog_layout;
    }
}
