/*
 * Tells a player they lack the money to sit, showing a minimum amount passed as an already
 * formatted string. The deposit button starts hidden. It is shown once the game service connects
 * with at least one deposit gateway, and opens the cashier activity. Close sends LEAVE_SEAT for
 * the table from the arguments. Deposit only opens the cashier and closes the dialog.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class DepositNowDialog extends StockAlertDialogFragment {

    private static final String TABLE_ID_EXTRA = "table_id";
    private static final String MIN_AMOUNT_TO_SIT_EXTRA =  "min_amount_to_sit";

    /**
     * Kept as a field so onGameServiceConnected can show it. That method relies on
     * onDialogViewCreated having already assigned it.
     */
    private PokerButton depositButton;

    /**
     * minAmount is inserted into the text as given, without any currency formatting here.
     */
    public static Bundle makeBundle(String minAmount, int tableId) {
        Bundle bundle = new Bundle();
        bundle.putString(MIN_AMOUNT_TO_SIT_EXTRA, minAmount);
        bundle.putInt(TABLE_ID_EXTRA, tableId);
        return bundle;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // With an empty gateway list the button stays GONE.
        if (pokerData.getDepositGateways().size() > 0) {
            depositButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        final String someMoneyToBuy = getArguments().getString(MIN_AMOUNT_TO_SIT_EXTRA);
        final String text =  getContext().getString(R.string.not_enough_money_with_amount, someMoneyToBuy);

        final PokerTextView textView = view.findViewById(R.id.not_enough_money);
        textView.setText(text);

        depositButton = view.findViewById(R.id.deposit_now);
        depositButton.setVisibility(View.GONE);
        depositButton.setOnClickListener(e -> {
            // Leaving for the cashier sends no seat status change, unlike close.
            PokerActivityCreator intent = PokerActivityCreator.create(getStockActivity(), CashierActivity.class);
            getStockActivity().startPokerActivity(intent);
            dismiss();
        });

        final PokerButton close = view.findViewById(R.id.close);
        close.setOnClickListener(e -> {
            // The table id comes from the arguments set by makeBundle.
            sendMessage(ChangePlayerStatusRequest.create(getArguments().getInt(TABLE_ID_EXTRA),
                    PlayerStatus.LEAVE_SEAT.getValue()));
            dismiss();
        });

        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.deposit_now_dialog_layout;
    }
}
