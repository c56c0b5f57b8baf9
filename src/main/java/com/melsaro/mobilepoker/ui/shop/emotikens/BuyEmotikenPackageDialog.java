/*
 * Shows a confirmation dialog for buying one emotiken package, identified by an integer ID passed
 * in the argument bundle built by makeBundle. When the dialog view is created, it checks and reads
 * that ID, wires the cancel and buy buttons, and looks up the image and text views. Once the game
 * service connects, the package is looked up in PokerData and the views are filled with its image,
 * title, count, cost and the player's balance in the default currency. Buying sends a
 * BuyEmotikenPackageRequest and closes the dialog right away, without waiting for a reply.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyEmotikenPackageRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.shop.EmotikenCurrencyType;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.EmoticonUtil;

import java.util.Locale;

public class BuyEmotikenPackageDialog extends StockAlertDialogFragment {

    private ImageView image;

    private PokerTextView title;
    private PokerTextView emotiken;
    private PokerTextView cost;
    private PokerTextView balance;

    /**
     * Bundle key shared by makeBundle and onDialogViewCreated; both must use it for the package ID
     * to arrive.
     */
    private static final String EMOTIKEN_PACKAGE_ID = "EMOTIKEN_PACKAGE_ID";

    private int emotikenPackageId;

    /**
     * Builds the arguments the dialog needs; for example, makeBundle(7) yields a bundle whose
     * EMOTIKEN_PACKAGE_ID is 7.
     */
    public static Bundle makeBundle(int emotikenPackageId) {
        final Bundle args = new Bundle();
        args.putInt(EMOTIKEN_PACKAGE_ID, emotikenPackageId);

        return args;
    }

    @Override
    protected Dialog onDialogViewCreated(View content, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // -1 is the default when the key is absent, so a missing bundle or key throws here; a
        // package ID that is itself -1 is rejected the same way.
        if (getArguments() == null || getArguments().getInt(EMOTIKEN_PACKAGE_ID, -1) == -1) {
            throw new IllegalStateException("Please provide emotiken package ID.");
        }
        emotikenPackageId = getArguments().getInt(EMOTIKEN_PACKAGE_ID);

        content.findViewById(R.id.emotiken_dialog_cancelButton).setOnClickListener(v -> dismiss());
        content.findViewById(R.id.emotiken_dialog_buyButton).setOnClickListener(v -> {
            sendMessage(BuyEmotikenPackageRequest.create(emotikenPackageId));
            dismiss();
        });

        image = content.findViewById(R.id.emotiken_dialog_image);
        title = content.findViewById(R.id.emotiken_dialog_title);
        emotiken = content.findViewById(R.id.emotiken_dialog_emotiken);
        cost = content.findViewById(R.id.emotiken_dialog_cost);
        balance = content.findViewById(R.id.emotiken_dialog_balance);

        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // An ID with no matching package is reported to Crashlytics as a non-fatal exception, and
        // the dialog closes instead of showing unfilled views.
        final EmotikenPackageData emotikenPackage = pokerData.getEmotikenPackageById(emotikenPackageId);
        if (emotikenPackage == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Emotiken Package doesn't exist, ID: " + emotikenPackageId));
            dismiss();
            return;
        }
        final CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
        updateUI(pokerData.getSettings().getShopConfig().getEmotikenCurrencyType(),
                emotikenPackage, defaultCurrency,
                pokerData.getCashCurrencyBalance(defaultCurrency.getId()),
                pokerData.getVirtualCurrency());
    }

    private void updateUI(EmotikenCurrencyType emotikenCurrencyType, EmotikenPackageData emotikenPackage, CurrencyData defaultCurrency, PlayerBalanceData cashCurrencyBalance, CurrencyData virtualCurrency) {
        final int emotikenDrawable = EmoticonUtil.getDrawableForAmount(emotikenPackage.getEmotikenCount(), emotikenCurrencyType);

        final Context context = image.getContext();

        image.setImageDrawable(ContextCompat.getDrawable(context, emotikenDrawable));
        title.setText(emotikenPackage.getTitle());

        String emotikenName = "";
        if (virtualCurrency != null) {
            emotikenName = virtualCurrency.getName();
        }
        // With 50 emotikens and no virtual currency this reads "50 " with a trailing space,
        // because the name stays empty.
        emotiken.setText(String.format(Locale.getDefault(), "%d %s", emotikenPackage.getEmotikenCount(), emotikenName));
        // Cost and balance are both formatted through the default currency, and the balance shown
        // is the cash balance looked up by that same currency's ID.
        cost.setText(context.getString(R.string.cost_with_amount, defaultCurrency.getUserFriendlyValue(emotikenPackage.getCost())));

        balance.setText(context.getString(R.string.your_balance_with_amount, defaultCurrency.getUserFriendlyValue(cashCurrencyBalance.getValue())));
    }

    @Override
    protected int getLayout() {
        return R.layout.emotiken_package_dialog_layout;
    }
}
