/*
 * Collects the old password and a new one typed twice, checks them locally, and sends a change
 * request only when the checks pass. The server's answer comes back through error(). The
 * CHANGE_PASSWORD_SUCCESS type closes the dialog, and every other type leaves it open with the
 * fields as typed.
 */
package com.melsaro.mobilepoker.ui.changePassword;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePasswordRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

/**
 * Asks for the current and a new password and sends the change to the server. The screen shows
 * the server's answer; the dialog closes only once the password was changed, so a refused change
 * can be tried again.
 */
public class ForceChangePasswordDialog extends StockAlertDialogFragment implements ErrorCallback {

    /**
     * The same minimum as the password reset: five characters pass and four fail.
     */
    private static final int MIN_PASS_LENGTH = 5;

    /**
     * Set in onDialogViewCreated and read by changePassword, which is only reachable from the
     * button wired there.
     */
    private PokerEditText oldPasswordEditText;
    private PokerEditText newPasswordEditText;
    private PokerEditText confirmPasswordEditText;

    @Override
    protected int getLayout() {
        return R.layout.force_change_password_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {

        oldPasswordEditText = contentView.findViewById(R.id.force_change_old_password);
        newPasswordEditText = contentView.findViewById(R.id.force_change_new_password);
        confirmPasswordEditText = contentView.findViewById(R.id.force_change_confirm_password);

        // A click on this view button does not dismiss the dialog by itself. The dialog therefore
        // stays open after a failed check or a refused request.
        contentView.findViewById(R.id.force_change_password_ok).setOnClickListener((v) -> changePassword());

        return builder.create();
    }

    /**
     * Shows one error at a time: an empty old password first, then a short or unconfirmed new
     * password. For example, new "abcd" with confirm "abcd" fails on length (4 < 5), and new
     * "abcde" with confirm "abcdf" fails on the match; in both cases nothing is sent. Text is not
     * trimmed, so spaces count.
     */
    private void changePassword() {
        String oldPassword = oldPasswordEditText.getNonNullText();
        String newPassword = newPasswordEditText.getNonNullText();

        if (TextUtils.isEmpty(oldPassword)) {
            oldPasswordEditText.setError(getString(R.string.field_cannot_be_empty));
        } else if (newPassword.length() < MIN_PASS_LENGTH || !newPassword.equals(confirmPasswordEditText.getNonNullText())) {
            newPasswordEditText.setError(getString(R.string.password_not_match_requirements));
        } else {
            // Both passwords go out exactly as typed. The result arrives later through error().
            sendMessage(ChangePasswordRequest.create(oldPassword, newPassword));
        }
    }

    @Override
    public void error(ErrorType type, ErrorData errorData) {
        // Every error type reaches this method, failures included. dismissAllowingStateLoss is
        // used because the answer can arrive after the activity saved its state, where plain
        // dismiss would throw an IllegalStateException.
        if (type == ErrorType.CHANGE_PASSWORD_SUCCESS) {
            dismissAllowingStateLoss();
        }
    }
}
