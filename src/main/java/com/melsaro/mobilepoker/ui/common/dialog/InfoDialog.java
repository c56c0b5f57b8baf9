/*
 * Shows a text passed in through the fragment arguments. makeBundle stores it under a
 * class-specific key, and onDialogViewCreated reads it back into the message view. Because the
 * text lives in the arguments, the fragment can rebuild the dialog after recreation.
 */
package com.melsaro.mobilepoker.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Shows a message, such as the server's welcome text, with a button that closes it.
 */
public class InfoDialog extends StockAlertDialogFragment {

    /**
     * Prefixed with the class name, so the key cannot collide with other keys in a shared bundle.
     */
    private static final String MESSAGE = InfoDialog.class.getSimpleName() + ".MESSAGE";

    public static Bundle makeBundle(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE, message);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.info_dialog_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        PokerTextView message = contentView.findViewById(R.id.info_dialog_message);
        // requireArguments throws IllegalStateException if the dialog was shown without an
        // arguments bundle.
        message.setText(requireArguments().getString(MESSAGE));
        // Only closes the dialog; no result is reported back.
        contentView.findViewById(R.id.info_dialog_ok).setOnClickListener(v -> dismiss());
        return builder.create();
    }
}
