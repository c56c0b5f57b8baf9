/*
 * Completes a password reset: the user enters the emailed security code and a new password twice,
 * and a valid entry is sent as a retrofit reset request. The email comes in through the arguments
 * from makeBundle and is only read when the request is built. Sending does not close the dialog;
 * only the cancel button dismisses it.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ResetPasswordWithSecurityCodeRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

public class ForgotPasswordChangePasswordDialog extends StockAlertDialogFragment {

    private static final String TAG = ForgotPasswordChangePasswordDialog.class.getSimpleName();
    /**
     * Key derived from the class's simple name, giving
     * "ForgotPasswordChangePasswordDialog_argument_email".
     */
    private static final String ARGUMENT_EMAIL = TAG + "_argument_email";
    /**
     * Shortest accepted password. Five characters pass and four fail.
     */
    private static final int MIN_PASS_LENGTH = 5;

    private PokerEditText securityCodeEditText;
    private PokerEditText passwordEditText;
    private PokerEditText confirmPasswordEditText;

    public static Bundle makeBundle(String email) {
        Bundle bundle = new Bundle();

        bundle.putString(ARGUMENT_EMAIL, email);

        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.forgot_password_change_password_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {

        securityCodeEditText = contentView.findViewById(R.id.securityCodeEditText);
        passwordEditText = contentView.findViewById(R.id.newPassword);
        confirmPasswordEditText = contentView.findViewById(R.id.confirmNewPassword);

        // The fields' current Editables are read at click time and passed to changePassword.
        contentView.findViewById(R.id.confirmSecurityCodeButton).setOnClickListener((v) ->
                changePassword(securityCodeEditText.getText(), passwordEditText.getText(), confirmPasswordEditText.getText()));

        contentView.findViewById(R.id.cancelSecurityCodeButton).setOnClickListener((v) -> dismiss());

        return builder.create();
    }

    private void changePassword(Editable securityCode, Editable password, Editable confirmPassword) {
        // The security code is checked first. If it is empty, the password rules are not
        // evaluated, and only the code field shows an error.
        if (!TextUtils.isEmpty(securityCode)) {
            boolean isPasswordLongEnough = !TextUtils.isEmpty(password) && password.length() >= MIN_PASS_LENGTH;
            // Comparison is exact and case-sensitive on the string contents. A length or mismatch
            // failure both show the same error on the new-password field.
            boolean isPasswordConfirmed = password.toString().equals(confirmPassword.toString());

            if (isPasswordLongEnough && isPasswordConfirmed) {
                getStockActivity().sendRetrofitMessage(ResetPasswordWithSecurityCodeRequest.getInstance(getArguments().getString(ARGUMENT_EMAIL), securityCode.toString(), password.toString()));
            } else {
                passwordEditText.setError(getContext().getString(R.string.password_not_match_requirements));
            }
        } else {
            securityCodeEditText.setError(getContext().getString(R.string.error_enter_security_code));
        }
    }
}
