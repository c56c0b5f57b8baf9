/*
 * Fills GatewayFragment's hooks for withdrawals: the gateway list and the min and max limits come
 * from the withdraw fields of PokerData and PaymentGatewayData, and sendRequest sends a
 * WithdrawalRequest. On service connect the form is shown when the member is verified or the
 * settings don't require verification; otherwise a pending or unverified message replaces it. The
 * server's reply arrives in requestWithdrawalResponse, which either opens the gateway web page or
 * passes the error to the error controller with TAG; alert dialogs that call back with a positive
 * click are dismissed here.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.communication.server.messages.requests.WithdrawalRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.cashier.WithdrawCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * Shows a view from which user can initiate a withdraw to a list of payment gateways.
 */
public class WithdrawFragment extends GatewayFragment implements WithdrawCallback, AlertDialogFragment.AlertDialogCallback
{
    /**
     * Passed to the error controller along with the fragment manager when a withdrawal fails.
     */
    private static final String TAG = WithdrawFragment.class.getSimpleName();
    private LinearLayout verifiedContainer;
    private PokerTextView unverifiedMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        verifiedContainer = view.findViewById(R.id.withdrawVerifiedContainer);
        unverifiedMessage = view.findViewById(R.id.withdrawMessage);
        return view;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation)
    {
        return R.layout.withdraw_layout;
    }

    @Override
    protected int getSubmitText()
    {
        return R.string.withdraw;
    }

    @Override
    protected void sendRequest(String account, String gateway, long amount, int currency)
    {
        // WithdrawalRequest.create takes account, amount, currency, gateway, an order that differs
        // from this method's parameters; the soft keyboard is hidden after sending.
        sendMessage(WithdrawalRequest.create(account, amount, currency, gateway));
        AndroidUtil.hideSoftKeyboard(getStockActivity());
    }

    @Override
    protected List<PaymentGatewayData> getGateways(PokerData data)
    {
        return data.getWithdrawGateways();
    }

    @Override
    protected double getMinAmountValue(PaymentGatewayData gateway)
    {
        return gateway.getWithdrawMin();
    }

    @Override
    protected double getMaxAmountValue(PaymentGatewayData gateway)
    {
        return gateway.getWithdrawMax();
    }

    @Override
    public void onGameServiceConnected(PokerData data)
    {
        super.onGameServiceConnected(data);
        MemberStatus memberStatus = MemberStatus.getByValue(data.getMemberProfile().getStatus());
        setupUI(memberStatus, data.getSettings().isWithdrawalRequireVerification());
    }

    private void setupUI(MemberStatus memberStatus, boolean isWithdrawVerificationRequired)
    {
        // Verification gates the form only when the settings require it, e.g. an UNVERIFIED member
        // with the requirement off still sees the form, while with it on they see the unverified
        // message.
        if (memberStatus == MemberStatus.VERIFIED || !isWithdrawVerificationRequired)
        {
            unverifiedMessage.setVisibility(View.GONE);
            verifiedContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            // A status that is neither PENDING nor UNVERIFIED, when the form is gated, leaves the
            // views unchanged.
            if (memberStatus == MemberStatus.PENDING)
            {
                verifiedContainer.setVisibility(View.GONE);
                unverifiedMessage.setVisibility(View.VISIBLE);
                unverifiedMessage.setText(R.string.withdraw_pending_message);
            }
            else if (memberStatus == MemberStatus.UNVERIFIED)
            {
                verifiedContainer.setVisibility(View.GONE);
                unverifiedMessage.setVisibility(View.VISIBLE);
                unverifiedMessage.setText(R.string.withdraw_unverify_message);
            }
        }
    }

    @Override
    public void requestWithdrawalResponse(RequestWithdrawalResponseData withdrawResponseData, CurrencyData currency)
    {
        // The amount field is cleared for every response, success or error.
        resetAmount();
        // All three must hold to open the page: a non-empty URL, the open-webview flag, and error
        // code 0; e.g. a URL with a nonzero error code goes to onError.
        if (!TextUtils.isEmpty(withdrawResponseData.getUrl()) && withdrawResponseData.isShouldOpenWebview() && withdrawResponseData.getErrorCode() == 0)
        {
            startGatewayWebView(withdrawResponseData.getUrl(), R.string.withdraw);
        }
        else
        {
            onError(withdrawResponseData, currency);
        }
    }

    private void onError(RequestWithdrawalResponseData requestWithdrawalResponseData, CurrencyData currency)
    {
        String errorMessage = requestWithdrawalResponseData.getErrorMessage();
        // The numeric code is mapped to an ErrorType, and the server's message is passed along
        // with it.
        ErrorType errorType = ErrorType.getByValue(requestWithdrawalResponseData.getErrorCode());
        getErrorController().onWithdrawError(errorMessage, errorType, currency, getContext(), getFragmentManager(), TAG);
    }

    @Override
    public void onNegativeButtonClick(String s, Bundle bundle)
    {

    }

    @Override
    public void onPositiveButtonClick(String fragmentTag, Bundle bundle)
    {
        // No fragment manager is available while the fragment is detached, so there is nothing to
        // look up.
        if (getFragmentManager() == null)
        {
            return;
        }
        // The dialog is found by the tag given in the callback and closed.
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.findFragmentByTag(fragmentTag, getFragmentManager());
        alertDialogFragment.dismiss();

    }
}
