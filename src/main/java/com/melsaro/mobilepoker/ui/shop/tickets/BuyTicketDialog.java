/*
 * Confirmation dialog for buying one ticket, whose id comes from the bundle built by makeBundle.
 * onDialogViewCreated reads the id and binds the views. onGameServiceConnected then looks up the
 * ticket and the Emotiken balance in PokerData and fills the labels. Pressing buy checks the
 * cached balance against the ticket's Emotiken price, then either sends a BuyTicketRequest or
 * shows a not-enough-funds toast, and then dismisses the dialog.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyTicketRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

public class BuyTicketDialog extends StockAlertDialogFragment {

    private static final String TAG = "BuyTicketDialog";
    /**
     * Key shared by makeBundle and onDialogViewCreated.
     */
    private static final String TICKET_ID = TAG + "_TICKET_ID";

    private PokerTextView titleTextView;
    private PokerTextView costTextView;
    private PokerTextView balanceTextView;
    private PokerTextView expirationDateTextView;

    private int ticketId;
    private Ticket ticket;
    /**
     * Cached when the service connects so that buyTicket can check funds; null means the balance
     * is unknown.
     */
    private PlayerBalanceData myEmotikenBalance;

    public static Bundle makeBundle(int ticketId) {
        Bundle args = new Bundle();
        args.putInt(TICKET_ID, ticketId);
        return args;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle bundle) {
        // -1 marks a bundle without the key.
        ticketId = getArguments().getInt(TICKET_ID, -1);

        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.buyButton).setOnClickListener(v -> {
            buyTicket(ticketId);
            // Dismisses whether or not the request was sent.
            dismiss();
        });

        titleTextView = view.findViewById(R.id.titleTextView);
        costTextView = view.findViewById(R.id.costTextView);
        balanceTextView = view.findViewById(R.id.balanceTextView);
        expirationDateTextView = view.findViewById(R.id.expirationDateTextView);

        return builder.create();
    }

    private void buyTicket(int ticketId) {
        // A missing balance counts as 0, so any ticket with a positive price is refused. Example:
        // a price of 100 against a balance of 80 shows the toast, while 80 against 80 sends the
        // request.
        double balance = myEmotikenBalance != null ? myEmotikenBalance.getValue() : 0;
        if (ticket.getEmotikenValue() > balance) {
            onNotEnoughFunds();
        } else {
            getStockActivity().sendMessage(BuyTicketRequest.create(ticketId));
        }
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // ticket is only set here, so the buy button depends on this callback having run.
        ticket = pokerData.getTicketForId(ticketId);
        if (ticket == null) {
            // An unknown id is recorded in Crashlytics as a non-fatal exception, and the dialog
            // closes without filling its labels.
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Ticket doesn't exist, ID: " + ticketId));
            dismiss();
        } else {
            myEmotikenBalance = pokerData.getEmotikenBalance();
            updateUI(ticket, pokerData.getEmotikenBalance(), pokerData.getVirtualCurrency());
        }
    }

    private void updateUI(Ticket ticket, PlayerBalanceData balance, CurrencyData virtualCurrency) {
        titleTextView.setText(ticket.getName());
        costTextView.setText(getString(R.string.cost_with_amount, virtualCurrency.getUserFriendlyValue(ticket.getEmotikenValue())));
        // With no balance the label is cleared instead of showing an amount.
        balanceTextView.setText(balance != null ? getString(R.string.your_balance_with_amount, virtualCurrency.getUserFriendlyValue(balance.getValue())) : "");
        expirationDateTextView.setText(ticket.getExpirationDate());
    }

    private void onNotEnoughFunds() {
        PokerToast.showToast(getStockActivity(), getString(R.string.not_enough_funds_emotiken_message), Toast.LENGTH_SHORT);
    }

    @Override
    protected int getLayout() {
        return R.layout.buy_ticket_layout;
    }
}
