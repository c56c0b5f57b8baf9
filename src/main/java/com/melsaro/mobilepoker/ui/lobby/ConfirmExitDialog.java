package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Asks before Back leaves the app from the login screen or the lobby. Exit closes the app the way
 * the notification's kill action does: the service closes every screen and stops itself.
 */
public class ConfirmExitDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        return R.layout.confirm_exit_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {

        contentView.findViewById(R.id.confirm_exit_cancel).setOnClickListener((v) -> dismiss());

        contentView.findViewById(R.id.confirm_exit_ok).setOnClickListener((v) -> {
            getStockActivity().sendLocalMessage(LocalKillAppRequest.create());
            dismiss();
        });

        return builder.create();
    }
}
