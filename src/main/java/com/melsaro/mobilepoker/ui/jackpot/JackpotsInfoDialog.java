/*
 * The caller passes the jackpot id as fragment arguments built by makeBundle. onDialogViewCreated
 * finds the two texts and makes OK dismiss the dialog. onGameServiceConnected then looks the
 * jackpot up by id and fills the texts, which needs the views found first. An unknown id shows
 * placeholder texts, and an unknown currency falls back to the default one for formatting the
 * prize pool.
 */
package com.melsaro.mobilepoker.ui.jackpot;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Shows the name and current prize pool of one jackpot, as the last jackpot info from the server
 * gives them.
 */
public class JackpotsInfoDialog extends StockAlertDialogFragment {

    /**
     * The class-name prefix keeps this key apart from other argument keys in the same bundle.
     */
    private static final String JACKPOT_ID = JackpotsInfoDialog.class.getSimpleName() + ".JACKPOT_ID";

    private PokerTextView nameTextView;
    private PokerTextView amountTextView;

    public static Bundle makeBundle(int jackpotId) {
        Bundle bundle = new Bundle();
        bundle.putInt(JACKPOT_ID, jackpotId);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.jackpots_info_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        nameTextView = contentView.findViewById(R.id.jackpot_info_name);
        amountTextView = contentView.findViewById(R.id.jackpot_info_amount);
        contentView.findViewById(R.id.jackpot_info_ok).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // requireArguments throws if the dialog was created without arguments. A missing key makes
        // getInt return 0.
        JackpotInfo jackpotInfo = pokerData.getJackpotInfoById(requireArguments().getInt(JACKPOT_ID));
        if (jackpotInfo == null) {
            nameTextView.setText(R.string.jackpot);
            amountTextView.setText(R.string.jackpot_not_available);
            return;
        }
        // A jackpot whose currency id is not known still shows its amount, formatted in the
        // default currency.
        CurrencyData currency = pokerData.getCurrencyForId(jackpotInfo.getCurrencyId());
        if (currency == null) {
            currency = pokerData.getDefaultCurrency();
        }
        nameTextView.setText(jackpotInfo.getName());
        // The prize pool is formatted in the jackpot's currency, then placed into the
        // jackpot_with_amount string.
        amountTextView.setText(getString(R.string.jackpot_with_amount, currency.getUserFriendlyValue(jackpotInfo.getPrizePool())));
    }
}
