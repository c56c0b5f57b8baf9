/*
 * Confirms buying a currency package with the player's balance in another currency. makeBundle
 * passes the package id and balance currency id. onDialogViewCreated only reads them and wires the
 * buttons, because the package, the currencies and the balance come later from PokerData in
 * onGameServiceConnected, which fills the fields and the texts. The buy button checks the loaded
 * cost against the loaded balance before sending a BuyCurrencyPackageRequest, and the dialog
 * closes either way.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyCurrencyPackageRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.util.Locale;

@SuppressLint("SetTextI18n")
public class BuyCurrencyPackageDialog extends StockAlertDialogFragment {

    /**
     * Argument keys used by makeBundle and read back in onDialogViewCreated.
     */
    private static final String PACKAGE_ID = "PACKAGE_ID";
    private static final String CURRENCY_ID = "CURRENCY_ID";

    private PokerTextView titleTextView;
    private PokerTextView costTextView;
    private PokerTextView balanceTextView;
    private PokerTextView amountTextView;

    /**
     * Both ids are -1 when the arguments lack them. The package lookup in onGameServiceConnected
     * then finds nothing, and the dialog dismisses.
     */
    private int packageId;
    private int currencyId;
    /**
     * Stay null until onGameServiceConnected runs; buyPackage reads them to decide whether a
     * purchase can be sent.
     */
    private CurrencyPackage currencyPackage;
    private PlayerBalanceData cashCurrencyBalance;

    public static Bundle makeBundle(int packageId, int currencyId) {
        Bundle args = new Bundle();
        args.putInt(PACKAGE_ID, packageId);
        args.putInt(CURRENCY_ID, currencyId);

        return args;
    }

    @Override
    protected int getLayout() {
        return R.layout.buy_currency_package_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        packageId = getArguments().getInt(PACKAGE_ID, -1);
        currencyId = getArguments().getInt(CURRENCY_ID, -1);


        contentView
                .findViewById(R.id.cancelButton)
                .setOnClickListener((v) -> {
                    dismiss();
                });

        contentView
                .findViewById(R.id.buyButton)
                .setOnClickListener((v) -> {
                    // The dialog is dismissed after buyPackage returns even when the balance check
                    // refuses the purchase, so the refusal toast appears after the dialog closes.
                    buyPackage();
                    dismiss();
                });

        titleTextView = contentView.findViewById(R.id.titleTextView);
        costTextView = contentView.findViewById(R.id.costTextView);
        balanceTextView = contentView.findViewById(R.id.balanceTextView);
        amountTextView = contentView.findViewById(R.id.amountTextView);
        return builder.create();
    }

    private void buyPackage() {
        // A click before the service has connected, or after a failed package lookup, does
        // nothing.
        if (currencyPackage == null) return;


        // A missing balance counts as 0, so any package with a positive cost is refused; e.g. cost
        // 50 against balance 30 shows the not-enough-funds toast and sends nothing.
        double balance = cashCurrencyBalance != null ? cashCurrencyBalance.getValue() : 0;

        if (currencyPackage.getCostAmount() > balance) {
            PokerToast.showToast(getStockActivity(), getString(R.string.not_enough_funds_emotiken_message), Toast.LENGTH_SHORT);
            return;
        }

        getStockActivity().sendMessage(BuyCurrencyPackageRequest.create(currencyPackage.getId()));
    }

    @Override
    protected void onGameServiceConnected(@NonNull PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // A missing package is recorded to Crashlytics with its id and closes the dialog before
        // any currency lookups run.
        currencyPackage = pokerData.getCurrencyPackageForId(packageId);

        if (currencyPackage == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Package doesn't exist, ID: " + packageId));
            dismiss();
            return;
        }

        // Three currencies are involved. The balance currency comes from the arguments, the cost
        // currency is the package's own, and the bought currency is the one the package delivers.
        CurrencyData balanceCurrencyData = pokerData.getCurrencyForId(currencyId);
        CurrencyData currencyData = pokerData.getCurrencyForId(currencyPackage.getCurrencyId());
        CurrencyData currencyDataToBuy = pokerData.getCurrencyForId(currencyPackage.getCurrencyToBuyId());

        this.cashCurrencyBalance = pokerData.getCashCurrencyBalance(balanceCurrencyData.getId());

        updateUI(currencyPackage, balanceCurrencyData, currencyData, currencyDataToBuy, cashCurrencyBalance);
    }

    /**
     * Cost and balance are formatted through their own currencies' getUserFriendlyValue. The
     * bought amount is a raw count followed by the currency name.
     */
    private void updateUI(CurrencyPackage currencyPackage, CurrencyData balanceCurrencyData, CurrencyData packageCurrencyData, CurrencyData currencyDataToBuy, PlayerBalanceData cashCurrencyBalance) {

        titleTextView.setText(currencyPackage.getName());
        costTextView.setText(getString(R.string.cost_with_amount, packageCurrencyData.getUserFriendlyValue(currencyPackage.getCostAmount())));
        balanceTextView.setText(getString(R.string.your_balance_with_amount, balanceCurrencyData.getUserFriendlyValue(cashCurrencyBalance.getValue())));
        amountTextView.setText(String.format(Locale.getDefault(), "%d %s", currencyPackage.getCurrencyToBuyCount(), currencyDataToBuy.getName()));
    }
}
