package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.TransferMoneyRequest;
import com.melsaro.mobilepoker.ui.service.controlers.TransferCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Sends money of the default currency to another player by user name. The server moves it and
 * answers with the amount sent; a refused transfer (unknown user, limit, no funds) comes back as
 * a server error, which the activity shows.
 */
public class TransferFragment extends StockFragment implements TransferCallback {

    private PokerEditText usernameEditText;
    private PokerEditText amountEditText;
    private CurrencyData currencyData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        usernameEditText = view.findViewById(R.id.transfer_username);
        amountEditText = view.findViewById(R.id.transfer_amount);
        PokerButton submit = view.findViewById(R.id.transfer_submit);
        submit.setOnClickListener(v -> {
            if (validate()) {
                sendTransfer();
            }
        });
        return view;
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.transfer_layout;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        currencyData = pokerData.getDefaultCurrency();
    }

    @Override
    public void onTransferMoneyResponse(long amount, CurrencyData transferCurrency, String message) {
        usernameEditText.setText("");
        amountEditText.setText("");
        // The server's own message wins; otherwise the amount is formatted in its currency.
        CurrencyData currency = transferCurrency != null ? transferCurrency : currencyData;
        String text = !TextUtils.isEmpty(message) || currency == null ? message
                : getString(R.string.transfer_money_success, currency.getUserFriendlyValue(amount));
        PokerToast.showToast(requireContext(), text, Toast.LENGTH_SHORT);
    }

    /**
     * The user name must be given and the amount must be a number above 0; a failing field shows
     * its error.
     */
    private boolean validate() {
        boolean valid = true;
        if (TextUtils.isEmpty(usernameEditText.getNonNullText().trim())) {
            usernameEditText.setError(getString(R.string.invalid_user_name));
            valid = false;
        }
        if (getAmount() <= 0) {
            amountEditText.setError(getString(R.string.transfer_amount_invalid));
            valid = false;
        }
        return valid && currencyData != null;
    }

    /**
     * The amount typed in the currency's display units, or 0 when it is not a number.
     */
    private double getAmount() {
        try {
            return Double.parseDouble(amountEditText.getNonNullText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void sendTransfer() {
        long amount = currencyData.getValueFromUserFriendly(getAmount());
        sendMessage(TransferMoneyRequest.create(usernameEditText.getNonNullText().trim(), amount, currencyData.getId()));
        AndroidUtil.hideSoftKeyboard(getStockActivity());
    }
}
