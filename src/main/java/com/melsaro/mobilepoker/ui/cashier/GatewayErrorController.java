/*
 * Turns failed deposit and withdrawal results into messages for the user. Deposit errors map known
 * error types to an amount-limit or restriction text, falling back to a generic text, or open the
 * must-update-profile dialog instead of an alert. Withdrawal results use the server's text,
 * replace it with a formatted limit for the two amount errors, and treat a null text as a request
 * that was sent. Both alert paths use the caller's dialog tag.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.memberProfile.MustUpdateMemberProfileDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class GatewayErrorController {

    public void onDepositError(StockActivity stockActivity,
                                ErrorType errorType, CurrencyData currencyData,
                                String alertDialogTag) {
        // The generic text stays in place for a null error type or any type without a case below.
        String message = stockActivity.getString(R.string.something_went_wrong);
        boolean mustUpdateProfile = false;
        if (errorType != null) {
            switch (errorType) {
                case DEPOSIT_REQUEST_AMOUNT_TOO_BIG: {
                    // The limit is passed through currencyData.getRealValue before it is formatted
                    // in, so currencyData must be non-null for the two amount cases.
                    message = stockActivity.getString(R.string.max_deposit_amount,
                            currencyData.getRealValue(currencyData.getDepositMax()));
                    break;
                }
                case DEPOSIT_REQUEST_AMOUNT_TOO_SMALL: {
                    message = stockActivity.getString(R.string.min_deposit_amount,
                            currencyData.getRealValue(currencyData.getDepositMin()));
                    break;
                }
                case DEPOSIT_REQUEST_RESTRICTED: {
                    message = stockActivity.getString(R.string.deposit_request_restricted);
                    break;
                }
                case DEPOSIT_USER_MUST_UPDATE_PROFILE: {
                    // Sets no message: the profile dialog replaces the alert for this error.
                    mustUpdateProfile = true;
                    break;
                }
            }
        }

        if (mustUpdateProfile) {
            stockActivity.showPokerDialog(MustUpdateMemberProfileDialog.class);
        } else {
            AndroidUtil.showAlertDialog(stockActivity, alertDialogTag,
                    stockActivity.getString(R.string.deposit), message);
        }
    }

    public void onWithdrawError(String withdrawal, ErrorType errorType,
                                  CurrencyData currencyData, Context context,
                                  FragmentManager fragmentManager, String alertDialogTag) {
        String message;
        // A null withdrawal text is read as success, and the user is told the request was sent.
        if (withdrawal == null) {
            message = context.getString(R.string.withdrawal_request_sent);
        } else {
            // The server's text is the default; error types other than the two amount limits keep
            // it unchanged.
            message = withdrawal;
            if (errorType != null) {
                switch (errorType) {
                    case WITHDRAWAL_MAX_AMOUNT: {
                        message = context.getString(R.string.max_withdrawal_amount,
                                currencyData.getRealValue(currencyData.getWithdrawMax()));
                        break;
                    }
                    case WITHDRAWAL_MIN_AMOUNT: {
                        message = context.getString(R.string.min_withdrawal_amount,
                                currencyData.getRealValue(currencyData.getWithdrawMin()));
                        break;
                    }
                }
            }
        }

        // Shows the alert through the given FragmentManager, because this path has a plain Context
        // rather than a StockActivity.
        AndroidUtil.showAlertDialog(fragmentManager, alertDialogTag,
                context.getString(R.string.withdraw_dialog_title), message);
    }

}
