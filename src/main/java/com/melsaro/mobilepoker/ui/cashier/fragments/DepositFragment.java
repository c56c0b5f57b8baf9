/*
 * Deposit screen built on GatewayFragment. It supplies the deposit gateway list, the deposit min
 * and max bounds, the layout and the submit label. It turns a validated submission into a
 * DepositRequest sent to the server. The reply arrives through onDepositResponse. An error code of
 * zero opens the returned deposit URL in the gateway web activity, and any other code is mapped to
 * an ErrorType and passed to the shared error controller.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.requests.DepositRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.controlers.DepositCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class DepositFragment extends GatewayFragment implements DepositCallback {

    @Override
    protected void sendRequest(String gatewayValuesJson, String gatewayName, long amount, int currencyId) {
        // Sends the gateway name, the currency id and the amount already converted by
        // submitToServer, together with the values read from the field views currently on screen,
        // and then hides the soft keyboard.
        sendMessage(DepositRequest.create(gatewayName, currencyId, amount, getGatewayValues()));
        AndroidUtil.hideSoftKeyboard(getStockActivity());
    }

    @Override
    protected List<PaymentGatewayData> getGateways(PokerData pokerData) {
        return pokerData.getDepositGateways();
    }

    @Override
    protected double getMinAmountValue(PaymentGatewayData paymentGatewayData) {
        return paymentGatewayData.getDepositMin();
    }

    @Override
    protected double getMaxAmountValue(PaymentGatewayData paymentGatewayData) {
        return paymentGatewayData.getDepositMax();
    }

    @Override
    public void onDepositResponse(DepositInitiateResponseData data, CurrencyData currencyData) {
        // Zero is the only code treated as success; every other value, including ones ErrorType
        // may not know, goes to the error controller under the shared ERROR_TAG.
        if (data.getErrorCode() == 0) {
            startDepositActivity(data);
        } else {
            ErrorType errorType = ErrorType.getByValue(data.getErrorCode());
            getErrorController().onDepositError(getStockActivity(), errorType, currencyData, ERROR_TAG);
        }
    }

    private void startDepositActivity(DepositInitiateResponseData data) {
        String depositUrl = data.getDepositUrl();
        // A null or empty URL shows a short toast and never reaches startGatewayWebView.
        if (TextUtils.isEmpty(depositUrl)) {
            PokerToast.showToast(requireContext(), getResources().getString(R.string.error_while_trying_to_open_url), Toast.LENGTH_SHORT);
            return;
        }
        startGatewayWebView(depositUrl, R.string.deposit);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.deposit_layout;
    }

    @Override
    protected int getSubmitText() {
        return R.string.deposit;
    }
}
