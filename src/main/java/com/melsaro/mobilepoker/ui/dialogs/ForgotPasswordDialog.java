/*
 * Asks for the account email and, if the field is non-empty, sends a local reset-password request
 * carrying it and closes. Only emptiness is checked, so any non-empty text is sent as the email.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalResetPasswordRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

public class ForgotPasswordDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        return R.layout.forgot_password_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {

        PokerEditText emailEditText = contentView.findViewById(R.id.forgotPassEmail);

        contentView.findViewById(R.id.forgotPassSearch).setOnClickListener((v) -> {
            if (TextUtils.isEmpty(emailEditText.getText().toString())) {
                // An empty field shows an error and keeps the dialog open for another try.
                emailEditText.setError(contentView.getContext().getString(R.string.enter_valid_email));
            } else {
                String email = emailEditText.getText().toString();
                getStockActivity().sendLocalMessage(LocalResetPasswordRequest.create(email));
                dismiss();
            }
        });

        contentView.findViewById(R.id.forgotPassCancel).setOnClickListener((v) -> dismiss());

        return builder.create();
    }
}
