package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * Shows the hand-for-hand layout with a single cancel button that only closes the dialog.
 */
public class HandForHandDialog extends StockAlertDialogFragment {
    @Override
    protected int getLayout() {
        return R.layout.hand_for_hand_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        contentView.findViewById(R.id.cancel).setOnClickListener((v) -> dismiss());

        return builder.create();
    }
}
