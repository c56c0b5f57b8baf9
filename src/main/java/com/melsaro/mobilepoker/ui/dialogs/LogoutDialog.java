/*
 * Asks the user to confirm logging out. Cancel simply closes; confirm calls the hosting activity's
 * onLogout and then closes.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

public class LogoutDialog extends StockAlertDialogFragment {

    @Override
    protected int getLayout() {
        return R.layout.logout_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {

        contentView.findViewById(R.id.cancel).setOnClickListener((v) -> dismiss());

        contentView.findViewById(R.id.logout).setOnClickListener((v) -> {
            // onLogout runs before dismiss, so the activity handles logout while this dialog is
            // still attached.
            getStockActivity().onLogout();
            dismiss();
        });

        return builder.create();
    }
}
